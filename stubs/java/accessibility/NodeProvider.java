package accessibility;

import android.view.accessibility.AccessibilityNodeProvider;

import app.database.dao.ObjectHolder;

/**
 * Stands for androidx.core's package-private AccessibilityNodeProviderCompat.AccessibilityNodeProviderApi26:
 * the platform provider that wraps a compat provider.
 */
public class NodeProvider extends AccessibilityNodeProvider {
    public final ObjectHolder compat;

    public NodeProvider(ObjectHolder compat) {
        this.compat = compat;
    }
}
