/*
 * The PermissionScanner.scan fills these fields from the PackageManager. For an unknown permission
 * the label is the permission name, the other texts are empty and protectionLevel is 0. The full
 * constructor takes the same nine fields, in the same order, that bindPermission binds.
 */
package app.database.entity;

/**
 * A row of PermissionModel.
 */
public class PermissionInfo {
    public String group;
    public String groupPackage;
    public String groupLabel;
    public String groupDescription;
    public String permission;
    public String packageName;
    public String label;
    public String description;
    public int protectionLevel;

    public PermissionInfo() {
    }

    public PermissionInfo(String group, String groupPackage, String groupLabel, String groupDescription, String permission, String packageName, String label, String description, int protectionLevel) {
        this.group = group;
        this.groupPackage = groupPackage;
        this.groupLabel = groupLabel;
        this.groupDescription = groupDescription;
        this.permission = permission;
        this.packageName = packageName;
        this.label = label;
        this.description = description;
        this.protectionLevel = protectionLevel;
    }
}
