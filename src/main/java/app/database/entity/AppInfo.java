package app.database.entity;

import java.util.ArrayList;

/**
 * One installed application: a row of InstalledApplication. applicationState holds the level
 * 1..6 (NORMAL, MEDIUM, DANGEROUS, MALWARE, SUSPICIOUS, TRUSTED), 0 for none.
 */
public class AppInfo {
    public String name;
    public String packageName;
    public Long versionCode;
    public byte[] icon;
    public long isSystemApp;
    public int applicationState;
    public boolean enabled;
    public long installedDate;
    public long updateDate;
    public boolean uninstalled;
    public long uninstallDate;
    public boolean flaggedAsThreat;
    public String flagReason;
    public boolean trusted;
    public String lastHash;
    public boolean inScan;

    // Not stored in InstalledApplication.
    public String signature;
    public int score;
    public String detail;
    public ArrayList<PermissionInfo> permissions;

    public AppInfo() {
    }
}
