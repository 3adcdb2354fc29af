/*
 * Shows a list of AppInfo rows in one of two layouts chosen by kind: 0 inflates item_view_apps
 * into an AppViewHolder with trust and info buttons, and any other value inflates
 * item_view_malware into a MalwareViewHolder. onCreateViewHolder stores the inflated view's
 * Context, which every bind and listener reads through requireContext. Binding kind 0 also rescans
 * the package, writes a changed status back into the item and starts UpdateAppStatusTask on the
 * shared coroutine scope. AppSelectListener and ScanToggleListener hold this adapter to reach
 * listener, the Context and the row notifications.
 */
package app.onboarding;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import app.database.entity.AppInfo;
import app.fetch.CoroutineDispatchers;
import app.fetch.PermissionScanner;

import ch.sollero.pobya.R;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;

import ui.ItemClickListener;

/**
 * Raw ListAdapter, so getItem returns Object and onBindViewHolder casts each item to AppInfo.
 */
public final class AppListAdapter extends ListAdapter {
    /**
     * Read by AppSelectListener, which casts it to OnAppClickListener and throws if it is still
     * null when a row is clicked.
     */
    public Object listener;
    /**
     * Chooses layout, holder type and bind path; only 0 is told apart, and every other value takes
     * the malware path.
     */
    public final int kind;
    /**
     * Set only in onCreateViewHolder, so requireContext fails on any bind or click before the
     * first holder exists.
     */
    public Context context;
    /**
     * Diff with kind 0, whose extra threat fields are the ones the kind 0 bind draws in status and
     * details.
     */
    public static final AppDiffCallback APPS_DIFF = new AppDiffCallback(0);
    /**
     * Diff with kind 1; it takes AppDiffCallback's default branch.
     */
    public static final AppDiffCallback MALWARE_DIFF = new AppDiffCallback(1);

    /**
     * callback and kind are independent: the callback only drives diffing, while kind alone picks
     * layout and bind path.
     */
    public AppListAdapter(DiffUtil.ItemCallback callback, int kind) {
        super(callback);
        this.kind = kind;
    }

    /**
     * Both branches copy the list into a new ArrayList. ListAdapter ignores a submit of the very
     * list instance it already holds, so the copy lets a caller's edited and resubmitted list be
     * diffed, and later edits to the caller's list do not reach the adapter. null clears the list.
     */
    @Override
    public final void submitList(List list) {
        switch (this.kind) {
            case 0:
                super.submitList(list != null ? new ArrayList(list) : null);
                break;
            default:
                super.submitList(list != null ? new ArrayList(list) : null);
                break;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            switch (this.kind) {
                case 0:
                    AppViewHolder holder = (AppViewHolder) viewHolder;
                    Object item = getItem(position);
                    Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
                    AppInfo currentApp = (AppInfo) item;
                    holder.tvAppName.setText(currentApp.name);
                    byte[] bytes = currentApp.icon;
                    // icon must be non-null; bytes.length throws NullPointerException
                    // otherwise.
                    Icon appIcon = Icon.createWithData(bytes, 0, bytes.length);
                    ShapeableImageView shapeableImageView = holder.imageApp;
                    shapeableImageView.setImageIcon(appIcon);
                    ShapeAppearanceModel.Builder shapeBuilder = shapeableImageView.getShapeAppearanceModel().toBuilder();
                    // Corners set to 0 so the app icon is drawn square; the other kind uses
                    // malware_icon_corner_size instead.
                    shapeBuilder.setAllCornerSizes(0.0f);
                    shapeableImageView.setShapeAppearanceModel(shapeBuilder.build());
                    Button infoButton = holder.btnAppInfo;
                    // New listeners are made on every bind, so a recycled holder never keeps the
                    // previous row's app.
                    infoButton.setOnClickListener(new AppSelectListener(this, currentApp, 0));
                    // The label shows the action a tap will take: untrust for a trusted app, trust
                    // otherwise.
                    String trustLabel = currentApp.trusted
                            ? requireContext().getResources().getString(R.string.untrust)
                            : requireContext().getResources().getString(R.string.trust);
                    Button trustButton = holder.btnAppTrust;
                    trustButton.setText(trustLabel);
                    // position is captured now; ScanToggleListener uses it to redraw this single
                    // row after toggling.
                    trustButton.setOnClickListener(new ScanToggleListener(currentApp, this, holder, position));
                    holder.clAppInfo.setOnClickListener(new AppSelectListener(this, currentApp, 1));
                    boolean threatened = currentApp.flaggedAsThreat;
                    ConstraintLayout appInfoLayout = holder.clAppInfo;
                    RelativeLayout relativeLayout = holder.rlCardViewListApps;
                    TextView threatDetails = holder.tvThreatDetails;
                    TextView statusText = holder.tvStatus;
                    // The threatened look is set first; the status switch below may overwrite the
                    // status text and details set here, while the background colours stay.
                    if (threatened) {
                        statusText.setText(requireContext().getString(R.string.threat_detected));
                        statusText.setTextColor(requireContext().getResources().getColor(R.color.status_threat));
                        threatDetails.setText(currentApp.flagReason);
                        relativeLayout.setBackgroundColor(Color.parseColor("#F18E39"));
                        appInfoLayout.setBackground(requireContext().getDrawable(R.drawable.bg_card_threatened));
                    } else {
                        relativeLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        appInfoLayout.setBackground(requireContext().getDrawable(R.drawable.bg_card_normal));
                    }
                    // Every bind rescans the package. An app that has been uninstalled keeps its
                    // stored status.
                    PermissionScanner packageScanner = new PermissionScanner(requireContext(), currentApp.isSystemApp == 1);
                    int scannedStatus;
                    try {
                        // Asks for permissions and meta-data, the package data handed to
                        // checkPackage.
                        PackageInfo packageInfo = requireContext().getPackageManager().getPackageInfo(currentApp.packageName, PackageManager.GET_PERMISSIONS | PackageManager.GET_META_DATA);
                        Intrinsics.checkNotNullExpressionValue(packageInfo, "context.packageManager.g…ageManager.GET_META_DATA)");
                        scannedStatus = packageScanner.checkPackage(packageInfo);
                    } catch (PackageManager.NameNotFoundException e) {
                        // Using the stored state makes the comparison below equal, so nothing is
                        // written.
                        scannedStatus = currentApp.applicationState;
                    }
                    int storedStatus = currentApp.applicationState;
                    // Store a newly scanned status unless the current one is 4 or 5.
                    if (storedStatus != scannedStatus && storedStatus != 4 && storedStatus != 5) {
                        // Example: stored 2 and scanned 3 gives state 3, one background update and
                        // the state 3 display; stored 4 and scanned 1 keeps 4. The change is made
                        // in place on the object getItem returned, so the list ListAdapter holds
                        // sees the new state too.
                        currentApp.applicationState = scannedStatus;
                        CoroutineDispatcher dispatcher = CoroutineDispatchers.dispatcher;
                        // Runs UpdateAppStatusTask on CoroutineDispatchers.scope and dispatcher,
                        // so the bind does not wait for it.
                        BuildersKt.launch(CoroutineDispatchers.scope, dispatcher, CoroutineStart.DEFAULT, new UpdateAppStatusTask(this, currentApp));
                    }
                    // States run from 1 to 6, so subtracting 1 maps them to cases 0 to 5; for
                    // example, state 4 hits case 3 and shows status_malware with flagReason. Any
                    // other state changes nothing further.
                    switch (currentApp.applicationState - 1) {
                        case 0:
                            statusText.setText(requireContext().getString(R.string.status_normal));
                            threatDetails.setText("");
                            statusText.setTextColor(requireContext().getResources().getColor(R.color.status_ok));
                            return;
                        case 1:
                            statusText.setText(requireContext().getString(R.string.status_medium));
                            threatDetails.setText("");
                            statusText.setTextColor(requireContext().getResources().getColor(R.color.status_warning));
                            return;
                        case 2:
                            statusText.setText(requireContext().getString(R.string.status_dangerous));
                            threatDetails.setText("");
                            statusText.setTextColor(requireContext().getResources().getColor(R.color.status_warning));
                            return;
                        case 3:
                            statusText.setText(requireContext().getString(R.string.status_malware));
                            statusText.setTextColor(requireContext().getResources().getColor(R.color.status_threat));
                            threatDetails.setText(currentApp.flagReason);
                            return;
                        case 4:
                            statusText.setText(requireContext().getString(R.string.status_suspicious));
                            threatDetails.setText(currentApp.flagReason);
                            statusText.setTextColor(requireContext().getResources().getColor(R.color.status_warning));
                            return;
                        // State 6, which ScanToggleListener sets on trust, shows status_trusted
                        // and then falls into the default's return.
                        case 5:
                            statusText.setText(requireContext().getString(R.string.status_trusted));
                            statusText.setTextColor(requireContext().getResources().getColor(R.color.status_ok));
                        default:
                            return;
                    }
                default:
                    MalwareViewHolder holder2 = (MalwareViewHolder) viewHolder;
                    Object item2 = getItem(position);
                    Intrinsics.checkNotNullExpressionValue(item2, "getItem(position)");
                    AppInfo currentApp2 = (AppInfo) item2;
                    // The bytes are decoded twice: once as a background Drawable and once as the
                    // image Icon drawn over it.
                    byte[] bytes2 = currentApp2.icon;
                    Drawable appIcon2 = Drawable.createFromStream(new ByteArrayInputStream(bytes2), "");
                    ShapeableImageView shapeableImageView2 = holder2.imageApp;
                    shapeableImageView2.setBackground(appIcon2);
                    holder2.tvAppName.setText(currentApp2.name);
                    float dimension = requireContext().getResources().getDimension(R.dimen.malware_icon_corner_size);
                    shapeableImageView2.setImageIcon(Icon.createWithData(bytes2, 0, bytes2.length));
                    ShapeAppearanceModel.Builder shapeBuilder2 = shapeableImageView2.getShapeAppearanceModel().toBuilder();
                    shapeBuilder2.setAllCornerSizes(dimension);
                    shapeableImageView2.setShapeAppearanceModel(shapeBuilder2.build());
                    // Set on every bind so the click carries the app now shown in this row.
                    holder2.itemLayout.setOnClickListener(new ItemClickListener(holder2, 3, currentApp2));
                    TextView statusText2 = holder2.tvStatus;
                    // Details are cleared first; only state 4 fills them, with flagReason.
                    holder2.tvThreatDetails.setText("");
                    // Same state-to-case mapping as kind 0, but read from the stored state only,
                    // with no rescan and no write-back; state 4 shows threat_detected here, and
                    // state 6 shows the trust string.
                    switch (currentApp2.applicationState - 1) {
                        case 0:
                            statusText2.setText(requireContext().getString(R.string.status_normal));
                            statusText2.setTextColor(requireContext().getResources().getColor(R.color.status_ok));
                            return;
                        case 1:
                            statusText2.setText(requireContext().getString(R.string.status_medium));
                            statusText2.setTextColor(requireContext().getResources().getColor(R.color.status_warning));
                            return;
                        case 2:
                            statusText2.setText(requireContext().getString(R.string.status_dangerous));
                            statusText2.setTextColor(requireContext().getResources().getColor(R.color.status_warning));
                            return;
                        case 3:
                            statusText2.setText(requireContext().getString(R.string.threat_detected));
                            statusText2.setTextColor(requireContext().getResources().getColor(R.color.status_threat));
                            holder2.tvThreatDetails.setText(currentApp2.flagReason);
                            return;
                        case 4:
                            statusText2.setText(requireContext().getString(R.string.status_suspicious));
                            statusText2.setTextColor(requireContext().getResources().getColor(R.color.status_warning));
                            return;
                        case 5:
                            statusText2.setText(requireContext().getString(R.string.trust));
                            statusText2.setTextColor(requireContext().getResources().getColor(R.color.status_ok));
                            break;
                    }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_apps, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   …view_apps, parent, false)");
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "view.context");
                // Kept for requireContext; each new holder overwrites it with its own view's
                // Context.
                this.context = context;
                return new AppViewHolder(this, view);
            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_malware, parent, false);
                Intrinsics.checkNotNullExpressionValue(view2, "from(parent.context)\n   …w_malware, parent, false)");
                Context context2 = view2.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "view.context");
                this.context = context2;
                return new MalwareViewHolder(this, view2);
        }
    }

    // Fails like an uninitialized lateinit property when no view holder has been created yet.
    final Context requireContext() {
        // Throws rather than returning null, so callers never need to null-check the result.
        Context context = this.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        return context;
    }

    // Rethrows checked exceptions without wrapping them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked because of erasure, so the JVM throws the original object;
        // the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
