/*
 * Holds the views of one item_view_apps row so each bind reaches them without a lookup. The
 * constructor finds each view once, checks that it was found and casts it to the type the adapter
 * expects. A layout missing one of the ids fails right away with a NullPointerException rather
 * than at bind time.
 */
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

public final class AppViewHolder extends RecyclerView.ViewHolder {
    /**
     * Must be a ShapeableImageView, since the adapter reshapes its corners on every bind.
     */
    public final ShapeableImageView imageApp;
    public final TextView tvAppName;
    public final RelativeLayout rlCardViewListApps;
    public final TextView tvStatus;
    public final TextView tvThreatDetails;
    public final Button btnAppTrust;
    public final ConstraintLayout clAppInfo;
    public final Button btnAppInfo;

    /**
     * appListAdapter is used only for the card's click listener; the holder keeps no reference of
     * its own.
     */
    public AppViewHolder(AppListAdapter appListAdapter, View view) {
        super(view);
        View imageAppView = view.findViewById(R.id.imageApp);
        Intrinsics.checkNotNullExpressionValue(imageAppView, "itemView.findViewById(R.id.imageApp)");
        // A view of the wrong type in the layout throws ClassCastException here.
        this.imageApp = (ShapeableImageView) imageAppView;
        View tvAppNameView = view.findViewById(R.id.tvAppName);
        Intrinsics.checkNotNullExpressionValue(tvAppNameView, "itemView.findViewById(R.id.tvAppName)");
        this.tvAppName = (TextView) tvAppNameView;
        View rlCardViewListAppsView = view.findViewById(R.id.rlCardViewListApps);
        Intrinsics.checkNotNullExpressionValue(rlCardViewListAppsView, "itemView.findViewById(R.id.rlCardViewListApps)");
        // The card listener is set once here rather than per bind, so it gets the holder and
        // adapter instead of one row's app; AppListAdapter sets its own listeners on clAppInfo and
        // the two buttons on each bind.
        RelativeLayout relativeLayout = (RelativeLayout) rlCardViewListAppsView;
        this.rlCardViewListApps = relativeLayout;
        View tvStatusView = view.findViewById(R.id.tvStatus);
        Intrinsics.checkNotNullExpressionValue(tvStatusView, "itemView.findViewById(R.id.tvStatus)");
        this.tvStatus = (TextView) tvStatusView;
        relativeLayout.setOnClickListener(new ItemClickListener(this, 2, appListAdapter));
        View tvThreatDetailsView = view.findViewById(R.id.tvThreatDetails);
        Intrinsics.checkNotNullExpressionValue(tvThreatDetailsView, "itemView.findViewById(R.id.tvThreatDetails)");
        this.tvThreatDetails = (TextView) tvThreatDetailsView;
        View clAppInfoView = view.findViewById(R.id.clAppInfo);
        Intrinsics.checkNotNullExpressionValue(clAppInfoView, "itemView.findViewById(R.id.clAppInfo)");
        this.clAppInfo = (ConstraintLayout) clAppInfoView;
        View btnAppInfoView = view.findViewById(R.id.btnAppInfo);
        Intrinsics.checkNotNullExpressionValue(btnAppInfoView, "itemView.findViewById(R.id.btnAppInfo)");
        this.btnAppInfo = (Button) btnAppInfoView;
        View btnAppTrustView = view.findViewById(R.id.btnAppTrust);
        Intrinsics.checkNotNullExpressionValue(btnAppTrustView, "itemView.findViewById(R.id.btnAppTrust)");
        this.btnAppTrust = (Button) btnAppTrustView;
    }
}
