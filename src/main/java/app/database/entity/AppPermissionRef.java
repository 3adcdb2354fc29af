package app.database.entity;

/**
 * A row of ApplicationPermissionCrossRef: one permission requested by one package.
 */
public class AppPermissionRef {
    public String packageName;
    public String permission;

    public AppPermissionRef() {
    }

    public AppPermissionRef(String packageName, String permission) {
        this.packageName = packageName;
        this.permission = permission;
    }
}
