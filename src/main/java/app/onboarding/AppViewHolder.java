package app.onboarding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ch.sollero.pobya.R;

import com.google.android.material.imageview.ShapeableImageView;

import kotlin.jvm.internal.Intrinsics;

import ui.ItemClickListener;

/**
 * Views of one app row. Each id must exist in the inflated layout with the matching view type, or
 * the cast fails while the holder is built.
 */
public final class AppViewHolder extends RecyclerView.ViewHolder {
    public final ShapeableImageView imageApp;
    public final TextView tvAppName;
    public final RelativeLayout rlCardViewListApps;
    public final TextView tvStatus;
    public final TextView tvThreatDetails;
    /**
     * Declared as Button, but ScanToggleListener reads it as a TextView. That works because Button
     * extends TextView.
     */
    public final Button btnAppTrust;
    public final ConstraintLayout clAppInfo;
    public final Button btnAppInfo;

    public AppViewHolder(AppListAdapter appListAdapter, View view) {
        super(view);
        View viewInflate = view.findViewById(R.id.imageApp);
        Intrinsics.checkNotNullExpressionValue(viewInflate, "itemView.findViewById(R.id.imageApp)");
        this.imageApp = (ShapeableImageView) viewInflate;
        View viewInflate2 = view.findViewById(R.id.tvAppName);
        Intrinsics.checkNotNullExpressionValue(viewInflate2, "itemView.findViewById(R.id.tvAppName)");
        this.tvAppName = (TextView) viewInflate2;
        View viewInflate3 = view.findViewById(R.id.rlCardViewListApps);
        Intrinsics.checkNotNullExpressionValue(viewInflate3, "itemView.findViewById(R.id.rlCardViewListApps)");
        RelativeLayout relativeLayout = (RelativeLayout) viewInflate3;
        this.rlCardViewListApps = relativeLayout;
        View viewInflate4 = view.findViewById(R.id.tvStatus);
        Intrinsics.checkNotNullExpressionValue(viewInflate4, "itemView.findViewById(R.id.tvStatus)");
        this.tvStatus = (TextView) viewInflate4;
        // The row click is wired once per holder, not on every bind, so it gets the holder and
        // adapter rather than an item.
        relativeLayout.setOnClickListener(new ItemClickListener(this, 2, appListAdapter));
        View viewInflate5 = view.findViewById(R.id.tvThreatDetails);
        Intrinsics.checkNotNullExpressionValue(viewInflate5, "itemView.findViewById(R.id.tvThreatDetails)");
        this.tvThreatDetails = (TextView) viewInflate5;
        View viewInflate6 = view.findViewById(R.id.clAppInfo);
        Intrinsics.checkNotNullExpressionValue(viewInflate6, "itemView.findViewById(R.id.clAppInfo)");
        this.clAppInfo = (ConstraintLayout) viewInflate6;
        View viewInflate7 = view.findViewById(R.id.btnAppInfo);
        Intrinsics.checkNotNullExpressionValue(viewInflate7, "itemView.findViewById(R.id.btnAppInfo)");
        this.btnAppInfo = (Button) viewInflate7;
        View viewInflate8 = view.findViewById(R.id.btnAppTrust);
        Intrinsics.checkNotNullExpressionValue(viewInflate8, "itemView.findViewById(R.id.btnAppTrust)");
        this.btnAppTrust = (Button) viewInflate8;
    }
}
