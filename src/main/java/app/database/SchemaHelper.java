/*
 * Keeps one public mutable target object plus a fixed int kind, and each method casts the target
 * to the single type it works with, so one class can serve as RecyclerView bounds callback, Gson
 * EnumSet constructor, drawer accessibility command, menu callbacks, ContentInfo delegate,
 * permission-result callback and network cache helper. Only the menu callbacks and toString branch
 * on kind; all other methods depend only on what the target really is, and a target of the wrong
 * type fails with ClassCastException at call time, not at construction. The static createTables
 * and validateTables describe the same eleven Room tables in the same order, so a change to one
 * must be made in both. The cache methods share one naming scheme: buildCacheFileName derives the
 * file name, getCacheDirectory supplies the folder, writeTempCacheFile writes under the temporary
 * name and findCachedFile looks only for final names.
 */
package app.database;

import compat.ContentInfoCompat;
import network.CacheDirectoryProvider;
import network.FileExtension;

import android.content.ClipData;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.emoji2.viewsintegration.EmojiTextViewHelper;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.appdetail.ApplicationsListFragment;
import app.appdetail.NavigationPageFragment;

import ch.sollero.pobya.R;
import ch.sollero.pobya.activity.MainActivity;
import ch.sollero.pobya.fragment.ApplicationsFragment;
import ch.sollero.pobya.fragment.DashboardFragment;
import ch.sollero.pobya.fragment.MalwareScanFragment;
import ch.sollero.pobya.fragment.SettingsScanFragment;

import com.google.android.material.navigation.NavigationView;

import appcompat.ActivityDelegate;

import com.google.gson.internal.ObjectConstructor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import menu.ActionMenuPresenter;

import recyclerview.ViewBoundsCheckCallback;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Shared callback object: {@link #kind} selects the role an instance plays and
 * {@link #target} holds the object it works on.
 */
public final class SchemaHelper implements ObjectConstructor, ContentInfoCompat, AccessibilityViewCommand, ActivityResultCallback, MenuPresenter.Callback, ViewBoundsCheckCallback, MenuBuilder.Callback {

    /**
     * Fixed at construction: the no-argument constructor gives 3, the TextView constructor 7, the
     * ContentInfo constructor 4, and the two-argument constructor any int. Only cases 16 and 10
     * (menu callbacks) and 4 (toString) select a branch; every other value takes the default
     * branch.
     */
    public final int kind;

    /**
     * Public and not final, so it can be set or replaced after construction, and every read casts
     * it anew. A null target passes each cast but then fails with NullPointerException when the
     * method calls through it.
     */
    public Object target;

    /**
     * Target stays null here, and kind 3 matches no case, so any method used on this instance
     * takes its default path and needs target assigned first.
     */
    public SchemaHelper() {
        this.kind = 3;
    }

    /**
     * Neither argument is checked; a kind or target that fits no method only shows up when a
     * method is called.
     */
    public SchemaHelper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void discardMenu(MenuBuilder menuBuilder) {
    }

    /**
     * Runs the statements in the order shown against an open SQLite database. IF NOT EXISTS makes
     * a second call a no-op for tables that already exist, but it also leaves a table with an
     * older column layout untouched, which validateTables then reports as a mismatch. Every
     * column, key and index written here must agree with the TableInfo that validateTables builds.
     */
    public static void createTables(SupportSQLiteDatabase database) {
        // Keyed by packageName, so there is one row per package; versionCode, flagReason and
        // lastHash are the only nullable columns, matching the false notNull flags in
        // validateTables.
        database.execSQL("CREATE TABLE IF NOT EXISTS `InstalledApplication` (`name` TEXT NOT NULL, `packageName` TEXT NOT NULL, `versionCode` INTEGER, `icon` BLOB NOT NULL, `isSystemApp` INTEGER NOT NULL, `applicationState` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `installedDate` INTEGER NOT NULL, `updateDate` INTEGER NOT NULL, `uninstalled` INTEGER NOT NULL, `uninstallDate` INTEGER NOT NULL, `flaggedAsThreat` INTEGER NOT NULL, `flagReason` TEXT, `trusted` INTEGER NOT NULL, `lastHash` TEXT, `inScan` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
        // The key is the permission string alone, so two packages declaring the same permission
        // name share one row here.
        database.execSQL("CREATE TABLE IF NOT EXISTS `PermissionModel` (`group` TEXT NOT NULL, `group_package` TEXT NOT NULL, `group_label` TEXT NOT NULL, `group_description` TEXT NOT NULL, `permission` TEXT NOT NULL, `package_name` TEXT NOT NULL, `label` TEXT NOT NULL, `description` TEXT NOT NULL, `protectionLevel` INTEGER NOT NULL, PRIMARY KEY(`permission`))");
        // The composite key (packageName, permission) allows each app-permission pair once; no
        // foreign keys are declared, so SQLite does not check that either side exists.
        database.execSQL("CREATE TABLE IF NOT EXISTS `ApplicationPermissionCrossRef` (`packageName` TEXT NOT NULL, `permission` TEXT NOT NULL, PRIMARY KEY(`packageName`, `permission`))");
        // Keyed by info, so each info text can appear in only one row.
        database.execSQL("CREATE TABLE IF NOT EXISTS `SysSettings` (`info` TEXT NOT NULL, `testDescription` TEXT NOT NULL, `currentValue` TEXT NOT NULL, `expectedValue` TEXT NOT NULL, `functionName` TEXT NOT NULL, `action` TEXT NOT NULL, PRIMARY KEY(`info`))");
        // id is declared last but is the AUTOINCREMENT primary key, so SQLite assigns it when an
        // insert leaves it out.
        database.execSQL("CREATE TABLE IF NOT EXISTS `MalwareScan` (`scanDateTime` INTEGER NOT NULL, `nbrThreats` INTEGER NOT NULL, `pobyVersion` INTEGER NOT NULL, `clamDailyVersion` INTEGER NOT NULL, `clamMainVersion` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // id here has no AUTOINCREMENT, so the caller supplies it and a repeated id collides with
        // the primary key.
        database.execSQL("CREATE TABLE IF NOT EXISTS `Malware` (`id` INTEGER NOT NULL, `package_name` TEXT NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // malware_id has no foreign key, so a certificate row can name a Malware id that has no
        // row.
        database.execSQL("CREATE TABLE IF NOT EXISTS `MalwareCert` (`id` INTEGER NOT NULL, `cert` TEXT NOT NULL, `malware_id` INTEGER NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Both foreign keys use NO ACTION, so when SQLite foreign-key enforcement is on, deleting
        // or rekeying an InstalledApplication or MalwareScan row that a detail row still names
        // fails instead of cascading.
        database.execSQL("CREATE TABLE IF NOT EXISTS `MalwareScanDetails` (`idScan` INTEGER NOT NULL, `signature` TEXT NOT NULL, `malwareName` TEXT NOT NULL, `packageName` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`packageName`) REFERENCES `InstalledApplication`(`packageName`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`idScan`) REFERENCES `MalwareScan`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // The index names must be exactly those given to TableInfo.Index in validateTables, or
        // validation reports a mismatch.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_MalwareScanDetails_packageName` ON `MalwareScanDetails` (`packageName`)");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_MalwareScanDetails_idScan` ON `MalwareScanDetails` (`idScan`)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `hsb` (`hashString` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `malwareName` TEXT NOT NULL, `funcLevelSpec` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The unique pair lets one hash appear with several file sizes, but the same hash and size
        // together only once.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_hsb_hashString_fileSize` ON `hsb` (`hashString`, `fileSize`)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `ndb` (`malwareName` TEXT NOT NULL, `targetType` INTEGER NOT NULL, `offset` TEXT NOT NULL, `hexSignature` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // malwareName is not in the unique index, so two names cannot share one offset and
        // hexSignature pair.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ndb_offset_hexSignature` ON `ndb` (`offset`, `hexSignature`)");
        // Keyed by dbType, so the table holds one version row per database type.
        database.execSQL("CREATE TABLE IF NOT EXISTS `CVDVersion` (`version` INTEGER NOT NULL, `dbType` TEXT NOT NULL, `buildTime` INTEGER NOT NULL, `nbrSignatures` INTEGER NOT NULL, `hashMD5` TEXT NOT NULL, `digitalSignature` TEXT NOT NULL, `updateDate` INTEGER NOT NULL, PRIMARY KEY(`dbType`))");
        // Room's open helper reads the identity hash stored in this table to check that the
        // database file matches the schema it expects.
        database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 together with INSERT OR REPLACE keeps a single row, overwritten on each
        // call.
        database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a2423f882e8743f42f4e528216c774a7')");
    }

    /** Long names are replaced by the hex MD5 digest of the sanitized name. */
    public static String buildCacheFileName(String url, FileExtension fileExtension, boolean temporary) {
        // Example with a hypothetical extension ".json": a temporary name ends in ".temp.json", a
        // final one in ".json".
        String extension = fileExtension.extension;
        if (temporary) {
            extension = ".temp".concat(extension);
        }
        String sanitizedName = url.replaceAll("\\W+", "");
        // The prefix "lottie_cache_" has 13 characters, so prefix, name and extension together
        // stay at or below 13 + 242 = 255 characters. With a 5-character extension the name may
        // hold 237 characters.
        int maxSanitizedLength = 242 - extension.length();
        // The test is strictly greater, so a name of exactly maxSanitizedLength characters is kept
        // as it is.
        if (sanitizedName.length() > maxSanitizedLength) {
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                // The sanitized string holds only ASCII word characters, so its bytes are the same
                // in any ASCII-compatible default charset and the digest does not depend on the
                // platform.
                byte[] digestBytes = digest.digest(sanitizedName.getBytes());
                StringBuilder hexString = new StringBuilder();
                for (byte b : digestBytes) {
                    // %02x formats each byte as two lowercase hex digits, with negative bytes
                    // taken as unsigned (-1 gives "ff"), so the 16-byte digest becomes a
                    // 32-character name.
                    hexString.append(String.format("%02x", b));
                }
                sanitizedName = hexString.toString();
            } catch (NoSuchAlgorithmException e) {
                // Truncation is used only if the platform offers no MD5; it keeps the first
                // maxSanitizedLength characters, so long urls that differ only after that point
                // map to the same file.
                sanitizedName = sanitizedName.substring(0, maxSanitizedLength);
            }
        }
        // The same url, extension and flag always produce the same name. findCachedFile builds
        // only names with temporary false, so it does not find a file written by
        // writeTempCacheFile until that file carries the final name.
        return "lottie_cache_" + sanitizedName + extension;
    }

    /**
     * Checks the tables in the order createTables makes them and returns at the first table whose
     * stored schema differs, so at most one mismatch is reported per call. Each TableInfo.Column
     * takes the name, SQL type, not-null flag and primary-key position (0 when the column is not
     * in the key), followed by a null default value and a trailing flag of 1.
     */
    public static RoomOpenHelper.ValidationResult validateTables(SupportSQLiteDatabase database) {
        // The map's capacity is only a sizing hint; the sixteen put calls decide what is compared.
        HashMap<String, TableInfo.Column> columnsInstalledApplication = new HashMap(16);
        columnsInstalledApplication.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        // Position 1 marks packageName as the sole primary-key column, matching PRIMARY
        // KEY(`packageName`).
        columnsInstalledApplication.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, 1));
        columnsInstalledApplication.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", false, 0, null, 1));
        columnsInstalledApplication.put("icon", new TableInfo.Column("icon", "BLOB", true, 0, null, 1));
        columnsInstalledApplication.put("isSystemApp", new TableInfo.Column("isSystemApp", "INTEGER", true, 0, null, 1));
        columnsInstalledApplication.put("applicationState", new TableInfo.Column("applicationState", "TEXT", true, 0, null, 1));
        columnsInstalledApplication.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, 1));
        columnsInstalledApplication.put("installedDate", new TableInfo.Column("installedDate", "INTEGER", true, 0, null, 1));
        columnsInstalledApplication.put("updateDate", new TableInfo.Column("updateDate", "INTEGER", true, 0, null, 1));
        columnsInstalledApplication.put("uninstalled", new TableInfo.Column("uninstalled", "INTEGER", true, 0, null, 1));
        columnsInstalledApplication.put("uninstallDate", new TableInfo.Column("uninstallDate", "INTEGER", true, 0, null, 1));
        columnsInstalledApplication.put("flaggedAsThreat", new TableInfo.Column("flaggedAsThreat", "INTEGER", true, 0, null, 1));
        columnsInstalledApplication.put("flagReason", new TableInfo.Column("flagReason", "TEXT", false, 0, null, 1));
        columnsInstalledApplication.put("trusted", new TableInfo.Column("trusted", "INTEGER", true, 0, null, 1));
        columnsInstalledApplication.put("lastHash", new TableInfo.Column("lastHash", "TEXT", false, 0, null, 1));
        columnsInstalledApplication.put("inScan", new TableInfo.Column("inScan", "INTEGER", true, 0, null, 1));
        // Empty sets state that the table must have no foreign keys and no indices at all.
        HashSet foreignKeysInstalledApplication = new HashSet(0);
        HashSet indicesInstalledApplication = new HashSet(0);
        TableInfo expectedInstalledApplication = new TableInfo("InstalledApplication", columnsInstalledApplication, foreignKeysInstalledApplication, indicesInstalledApplication);

        // TableInfo.read reads the table's real columns, foreign keys and indices from the
        // database; a table that is missing reads back with no columns and so fails the equality
        // check.
        TableInfo foundInstalledApplication = TableInfo.read(database, "InstalledApplication");
        if (!expectedInstalledApplication.equals(foundInstalledApplication)) {
            // Room treats a false result as a schema mismatch and puts this text, with the
            // expected and the found layout, into its error.
            return new RoomOpenHelper.ValidationResult(false, "InstalledApplication(ch.sollero.pobya.models.InstalledApplication).\n Expected:\n" + expectedInstalledApplication + "\n Found:\n" + foundInstalledApplication);
        } else {
            HashMap<String, TableInfo.Column> columnsPermissionModel = new HashMap(9);
            columnsPermissionModel.put("group", new TableInfo.Column("group", "TEXT", true, 0, null, 1));
            columnsPermissionModel.put("group_package", new TableInfo.Column("group_package", "TEXT", true, 0, null, 1));
            columnsPermissionModel.put("group_label", new TableInfo.Column("group_label", "TEXT", true, 0, null, 1));
            columnsPermissionModel.put("group_description", new TableInfo.Column("group_description", "TEXT", true, 0, null, 1));
            columnsPermissionModel.put("permission", new TableInfo.Column("permission", "TEXT", true, 1, null, 1));
            columnsPermissionModel.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 0, null, 1));
            columnsPermissionModel.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
            columnsPermissionModel.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
            columnsPermissionModel.put("protectionLevel", new TableInfo.Column("protectionLevel", "INTEGER", true, 0, null, 1));
            HashSet foreignKeysPermissionModel = new HashSet(0);
            HashSet indicesPermissionModel = new HashSet(0);
            TableInfo expectedPermissionModel = new TableInfo("PermissionModel", columnsPermissionModel, foreignKeysPermissionModel, indicesPermissionModel);
            TableInfo foundPermissionModel = TableInfo.read(database, "PermissionModel");
            if (!expectedPermissionModel.equals(foundPermissionModel)) {
                return new RoomOpenHelper.ValidationResult(false, "PermissionModel(ch.sollero.pobya.models.PermissionModel).\n Expected:\n" + expectedPermissionModel + "\n Found:\n" + foundPermissionModel);
            } else {
                HashMap<String, TableInfo.Column> columnsApplicationPermissionCrossRef = new HashMap(2);
                columnsApplicationPermissionCrossRef.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, 1));
                // Positions 1 and 2 must follow the key order in PRIMARY KEY(`packageName`,
                // `permission`); swapping them makes the check fail.
                columnsApplicationPermissionCrossRef.put("permission", new TableInfo.Column("permission", "TEXT", true, 2, null, 1));
                HashSet foreignKeysApplicationPermissionCrossRef = new HashSet(0);
                HashSet indicesApplicationPermissionCrossRef = new HashSet(0);
                TableInfo expectedApplicationPermissionCrossRef = new TableInfo("ApplicationPermissionCrossRef", columnsApplicationPermissionCrossRef, foreignKeysApplicationPermissionCrossRef, indicesApplicationPermissionCrossRef);
                TableInfo foundApplicationPermissionCrossRef = TableInfo.read(database, "ApplicationPermissionCrossRef");
                if (!expectedApplicationPermissionCrossRef.equals(foundApplicationPermissionCrossRef)) {
                    return new RoomOpenHelper.ValidationResult(false, "ApplicationPermissionCrossRef(ch.sollero.pobya.models.ApplicationPermissionCrossRef).\n Expected:\n" + expectedApplicationPermissionCrossRef + "\n Found:\n" + foundApplicationPermissionCrossRef);
                } else {
                    HashMap<String, TableInfo.Column> columnsSysSettings = new HashMap(6);
                    columnsSysSettings.put("info", new TableInfo.Column("info", "TEXT", true, 1, null, 1));
                    columnsSysSettings.put("testDescription", new TableInfo.Column("testDescription", "TEXT", true, 0, null, 1));
                    columnsSysSettings.put("currentValue", new TableInfo.Column("currentValue", "TEXT", true, 0, null, 1));
                    columnsSysSettings.put("expectedValue", new TableInfo.Column("expectedValue", "TEXT", true, 0, null, 1));
                    columnsSysSettings.put("functionName", new TableInfo.Column("functionName", "TEXT", true, 0, null, 1));
                    columnsSysSettings.put("action", new TableInfo.Column("action", "TEXT", true, 0, null, 1));
                    HashSet foreignKeysSysSettings = new HashSet(0);
                    HashSet indicesSysSettings = new HashSet(0);
                    TableInfo expectedSysSettings = new TableInfo("SysSettings", columnsSysSettings, foreignKeysSysSettings, indicesSysSettings);
                    TableInfo foundSysSettings = TableInfo.read(database, "SysSettings");
                    if (!expectedSysSettings.equals(foundSysSettings)) {
                        return new RoomOpenHelper.ValidationResult(false, "SysSettings(ch.sollero.pobya.models.SysSettings).\n Expected:\n" + expectedSysSettings + "\n Found:\n" + foundSysSettings);
                    } else {
                        HashMap<String, TableInfo.Column> columnsMalwareScan = new HashMap(6);
                        columnsMalwareScan.put("scanDateTime", new TableInfo.Column("scanDateTime", "INTEGER", true, 0, null, 1));
                        columnsMalwareScan.put("nbrThreats", new TableInfo.Column("nbrThreats", "INTEGER", true, 0, null, 1));
                        columnsMalwareScan.put("pobyVersion", new TableInfo.Column("pobyVersion", "INTEGER", true, 0, null, 1));
                        columnsMalwareScan.put("clamDailyVersion", new TableInfo.Column("clamDailyVersion", "INTEGER", true, 0, null, 1));
                        columnsMalwareScan.put("clamMainVersion", new TableInfo.Column("clamMainVersion", "INTEGER", true, 0, null, 1));
                        // id is checked as an INTEGER, not-null primary key at position 1;
                        // AUTOINCREMENT itself is not part of the column description.
                        columnsMalwareScan.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                        HashSet foreignKeysMalwareScan = new HashSet(0);
                        HashSet indicesMalwareScan = new HashSet(0);
                        TableInfo expectedMalwareScan = new TableInfo("MalwareScan", columnsMalwareScan, foreignKeysMalwareScan, indicesMalwareScan);
                        TableInfo foundMalwareScan = TableInfo.read(database, "MalwareScan");
                        if (!expectedMalwareScan.equals(foundMalwareScan)) {
                            return new RoomOpenHelper.ValidationResult(false, "MalwareScan(ch.sollero.pobya.models.MalwareScan).\n Expected:\n" + expectedMalwareScan + "\n Found:\n" + foundMalwareScan);
                        } else {
                            HashMap<String, TableInfo.Column> columnsMalware = new HashMap(3);
                            columnsMalware.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                            columnsMalware.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 0, null, 1));
                            columnsMalware.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                            HashSet foreignKeysMalware = new HashSet(0);
                            HashSet indicesMalware = new HashSet(0);
                            TableInfo expectedMalware = new TableInfo("Malware", columnsMalware, foreignKeysMalware, indicesMalware);
                            TableInfo foundMalware = TableInfo.read(database, "Malware");
                            if (!expectedMalware.equals(foundMalware)) {
                                return new RoomOpenHelper.ValidationResult(false, "Malware(ch.sollero.pobya.models.Malware).\n Expected:\n" + expectedMalware + "\n Found:\n" + foundMalware);
                            } else {
                                HashMap<String, TableInfo.Column> columnsMalwareCert = new HashMap(4);
                                columnsMalwareCert.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                                columnsMalwareCert.put("cert", new TableInfo.Column("cert", "TEXT", true, 0, null, 1));
                                columnsMalwareCert.put("malware_id", new TableInfo.Column("malware_id", "INTEGER", true, 0, null, 1));
                                columnsMalwareCert.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                                HashSet foreignKeysMalwareCert = new HashSet(0);
                                HashSet indicesMalwareCert = new HashSet(0);
                                TableInfo expectedMalwareCert = new TableInfo("MalwareCert", columnsMalwareCert, foreignKeysMalwareCert, indicesMalwareCert);
                                TableInfo foundMalwareCert = TableInfo.read(database, "MalwareCert");
                                if (!expectedMalwareCert.equals(foundMalwareCert)) {
                                    return new RoomOpenHelper.ValidationResult(false, "MalwareCert(ch.sollero.pobya.models.MalwareCert).\n Expected:\n" + expectedMalwareCert + "\n Found:\n" + foundMalwareCert);
                                } else {
                                    HashMap<String, TableInfo.Column> columnsMalwareScanDetails = new HashMap(5);
                                    columnsMalwareScanDetails.put("idScan", new TableInfo.Column("idScan", "INTEGER", true, 0, null, 1));
                                    columnsMalwareScanDetails.put("signature", new TableInfo.Column("signature", "TEXT", true, 0, null, 1));
                                    columnsMalwareScanDetails.put("malwareName", new TableInfo.Column("malwareName", "TEXT", true, 0, null, 1));
                                    columnsMalwareScanDetails.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, 1));
                                    columnsMalwareScanDetails.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                                    HashSet foreignKeysMalwareScanDetails = new HashSet(2);
                                    // The arguments are the referenced table, the delete action,
                                    // the update action, the local columns and the referenced
                                    // columns; both actions are NO ACTION, as in the CREATE TABLE
                                    // statement.
                                    foreignKeysMalwareScanDetails.add(new TableInfo.ForeignKey("InstalledApplication", "NO ACTION", "NO ACTION", Arrays.asList("packageName"), Arrays.asList("packageName")));
                                    foreignKeysMalwareScanDetails.add(new TableInfo.ForeignKey("MalwareScan", "NO ACTION", "NO ACTION", Arrays.asList("idScan"), Arrays.asList("id")));
                                    HashSet indicesMalwareScanDetails = new HashSet(2);
                                    // Each Index gives the name, the unique flag, the columns and
                                    // their sort orders; these two are not unique, matching the
                                    // plain CREATE INDEX statements.
                                    indicesMalwareScanDetails.add(new TableInfo.Index("index_MalwareScanDetails_packageName", false, Arrays.asList("packageName"), Arrays.asList("ASC")));
                                    indicesMalwareScanDetails.add(new TableInfo.Index("index_MalwareScanDetails_idScan", false, Arrays.asList("idScan"), Arrays.asList("ASC")));
                                    TableInfo expectedMalwareScanDetails = new TableInfo("MalwareScanDetails", columnsMalwareScanDetails, foreignKeysMalwareScanDetails, indicesMalwareScanDetails);
                                    TableInfo foundMalwareScanDetails = TableInfo.read(database, "MalwareScanDetails");
                                    if (!expectedMalwareScanDetails.equals(foundMalwareScanDetails)) {
                                        return new RoomOpenHelper.ValidationResult(false, "MalwareScanDetails(ch.sollero.pobya.models.MalwareScanDetails).\n Expected:\n" + expectedMalwareScanDetails + "\n Found:\n" + foundMalwareScanDetails);
                                    } else {
                                        HashMap<String, TableInfo.Column> columnsHsb = new HashMap(5);
                                        columnsHsb.put("hashString", new TableInfo.Column("hashString", "TEXT", true, 0, null, 1));
                                        columnsHsb.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, 1));
                                        columnsHsb.put("malwareName", new TableInfo.Column("malwareName", "TEXT", true, 0, null, 1));
                                        columnsHsb.put("funcLevelSpec", new TableInfo.Column("funcLevelSpec", "INTEGER", true, 0, null, 1));
                                        columnsHsb.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                                        HashSet foreignKeysHsb = new HashSet(0);
                                        HashSet indicesHsb = new HashSet(1);
                                        // unique is true here to match CREATE UNIQUE INDEX, with
                                        // both columns ascending in the same order as the DDL.
                                        indicesHsb.add(new TableInfo.Index("index_hsb_hashString_fileSize", true, Arrays.asList("hashString", "fileSize"), Arrays.asList("ASC", "ASC")));
                                        TableInfo expectedHsb = new TableInfo("hsb", columnsHsb, foreignKeysHsb, indicesHsb);
                                        TableInfo foundHsb = TableInfo.read(database, "hsb");
                                        if (!expectedHsb.equals(foundHsb)) {
                                            return new RoomOpenHelper.ValidationResult(false, "hsb(ch.sollero.pobya.cvd.models.HSB).\n Expected:\n" + expectedHsb + "\n Found:\n" + foundHsb);
                                        } else {
                                            HashMap<String, TableInfo.Column> columnsNdb = new HashMap(5);
                                            columnsNdb.put("malwareName", new TableInfo.Column("malwareName", "TEXT", true, 0, null, 1));
                                            columnsNdb.put("targetType", new TableInfo.Column("targetType", "INTEGER", true, 0, null, 1));
                                            columnsNdb.put("offset", new TableInfo.Column("offset", "TEXT", true, 0, null, 1));
                                            columnsNdb.put("hexSignature", new TableInfo.Column("hexSignature", "TEXT", true, 0, null, 1));
                                            columnsNdb.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                                            HashSet foreignKeysNdb = new HashSet(0);
                                            HashSet indicesNdb = new HashSet(1);
                                            // The column order offset, hexSignature must match the
                                            // CREATE UNIQUE INDEX statement.
                                            indicesNdb.add(new TableInfo.Index("index_ndb_offset_hexSignature", true, Arrays.asList("offset", "hexSignature"), Arrays.asList("ASC", "ASC")));
                                            TableInfo expectedNdb = new TableInfo("ndb", columnsNdb, foreignKeysNdb, indicesNdb);
                                            TableInfo foundNdb = TableInfo.read(database, "ndb");
                                            if (!expectedNdb.equals(foundNdb)) {
                                                return new RoomOpenHelper.ValidationResult(false, "ndb(ch.sollero.pobya.cvd.models.NDB).\n Expected:\n" + expectedNdb + "\n Found:\n" + foundNdb);
                                            } else {
                                                HashMap<String, TableInfo.Column> columnsCvdVersion = new HashMap(7);
                                                columnsCvdVersion.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                                                columnsCvdVersion.put("dbType", new TableInfo.Column("dbType", "TEXT", true, 1, null, 1));
                                                columnsCvdVersion.put("buildTime", new TableInfo.Column("buildTime", "INTEGER", true, 0, null, 1));
                                                columnsCvdVersion.put("nbrSignatures", new TableInfo.Column("nbrSignatures", "INTEGER", true, 0, null, 1));
                                                columnsCvdVersion.put("hashMD5", new TableInfo.Column("hashMD5", "TEXT", true, 0, null, 1));
                                                columnsCvdVersion.put("digitalSignature", new TableInfo.Column("digitalSignature", "TEXT", true, 0, null, 1));
                                                columnsCvdVersion.put("updateDate", new TableInfo.Column("updateDate", "INTEGER", true, 0, null, 1));
                                                HashSet foreignKeysCvdVersion = new HashSet(0);
                                                HashSet indicesCvdVersion = new HashSet(0);
                                                TableInfo expectedCvdVersion = new TableInfo("CVDVersion", columnsCvdVersion, foreignKeysCvdVersion, indicesCvdVersion);
                                                TableInfo foundCvdVersion = TableInfo.read(database, "CVDVersion");
                                                if (!expectedCvdVersion.equals(foundCvdVersion)) {
                                                    return new RoomOpenHelper.ValidationResult(false, "CVDVersion(ch.sollero.pobya.cvd.models.CVDVersion).\n Expected:\n" + expectedCvdVersion + "\n Found:\n" + foundCvdVersion);
                                                } else {
                                                    // Reached only after all eleven tables have matched;
                                                    // room_master_table is not checked here.
                                                    return new RoomOpenHelper.ValidationResult(true, null);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The edge includes the bottom margin. The view's layout params must be a
     * RecyclerView.LayoutParams, or the cast throws.
     */
    @Override
    public int getChildEnd(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The decorated bottom already includes item-decoration insets; with a decorated bottom of
        // 300 and a bottom margin of 8 the end is 308.
        return ((RecyclerView.LayoutManager) this.target).getDecoratedBottom(view) + layoutParams.bottomMargin;
    }

    @Override
    public View getChildAt(int index) {
        // Index counts only the children the layout manager has attached, not adapter positions.
        return ((RecyclerView.LayoutManager) this.target).getChildAt(index);
    }

    @Override
    public int getParentEnd() {
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) this.target;
        // Together with getParentStart this bounds the vertical area between the paddings; a
        // height of 1000 with bottom padding 24 gives an end of 976.
        int size = layoutManager.getHeight();
        int padding = layoutManager.getPaddingBottom();
        return size - padding;
    }

    @Override
    public int getParentStart() {
        // The start is the top padding, so children drawn inside that padding count as outside the
        // parent's bounds.
        return ((RecyclerView.LayoutManager) this.target).getPaddingTop();
    }

    /**
     * The top margin is subtracted so the edge includes it, matching getChildEnd. The layout
     * params must be a RecyclerView.LayoutParams.
     */
    @Override
    public int getChildStart(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int top = ((RecyclerView.LayoutManager) this.target).getDecoratedTop(view);
        // With a decorated top of 120 and a top margin of 8 the start is 112.
        return top - layoutParams.topMargin;
    }

    @Override
    public Object construct() {
        // Target holds the declared field type that Gson is building. Only a parameterized EnumSet
        // whose argument is a concrete Class gives a result: an empty EnumSet of that enum for
        // Gson to fill.
        Type type = (Type) this.target;
        if (type instanceof ParameterizedType) {
            // EnumSet has one type parameter, so index 0 is the element type; a wildcard or type
            // variable there is not a Class and leads to the error below.
            type = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (type instanceof Class) {
                return EnumSet.noneOf((Class) type);
            }
            throw new com.google.gson.JsonIOException("Invalid EnumSet type: " + ((Type) this.target).toString());
        } else {
            // A raw EnumSet arrives as a plain Class rather than a ParameterizedType and ends
            // here, since the element enum cannot be known.
            throw new com.google.gson.JsonIOException("Invalid EnumSet type: " + type.toString());
        }
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        // Works as the accessibility dismiss action for a drawer view: target is the DrawerLayout
        // and view is the drawer inside it.
        DrawerLayout drawerLayout = (DrawerLayout) this.target;
        // A drawer locked open is left alone and the method returns false, which tells
        // accessibility services the action did nothing.
        if (drawerLayout.isDrawerOpen(view) && drawerLayout.getDrawerLockMode(view) != DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
            // The second argument animates the close.
            drawerLayout.closeDrawer(view, true);
            return true;
        }
        return false;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem item) {
        // Kind 16 declines every item. Any other kind expects a NavigationView target whose
        // context is the MainActivity.
        switch (this.kind) {
            case 16:
                return false;
            default:
                // The NavigationView's item listener is the activity it sits in.
                NavigationView.OnNavigationItemSelectedListener selectedListener = (NavigationView.OnNavigationItemSelectedListener) ((NavigationView) this.target).getContext();
                // Stays false only if the context is null; once a listener is found the method
                // returns true for every item, including ids that match no case.
                boolean handled = false;
                if (selectedListener != null) {
                    MainActivity activity = (MainActivity) selectedListener;
                    switch (item.getItemId()) {
                        case R.id.nav_applications: {
                            // Each case sets the toolbar title first and then swaps the page shown
                            // in fragment_container.
                            activity.toolbarTitle.setText(activity.getString(R.string.menu_applications));
                            FragmentManager fragmentManager = activity.getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.replace(R.id.fragment_container, new ApplicationsFragment());
                            // The unnamed back-stack entry lets Back return to the page shown
                            // before, and picking the same item again adds another entry.
                            transaction.addToBackStack(null);
                            // commit is asynchronous, so the new fragment appears on a later
                            // main-thread pass; committing after the activity has saved its state
                            // throws IllegalStateException.
                            transaction.commit();
                            break;
                        }
                        case R.id.nav_dashboard: {
                            activity.toolbarTitle.setText(activity.getString(R.string.menu_dashboard));
                            FragmentManager fragmentManager = activity.getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.replace(R.id.fragment_container, new DashboardFragment());
                            transaction.addToBackStack(null);
                            transaction.commit();
                            break;
                        }
                        case R.id.nav_apps_info: {
                            activity.toolbarTitle.setText(activity.getString(R.string.menu_apps_info));
                            FragmentManager fragmentManager = activity.getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.replace(R.id.fragment_container, new ApplicationsListFragment());
                            transaction.addToBackStack(null);
                            transaction.commit();
                            break;
                        }
                        case R.id.nav_malware_scan: {
                            activity.toolbarTitle.setText(activity.getString(R.string.menu_malware_scan));
                            FragmentManager fragmentManager = activity.getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.replace(R.id.fragment_container, new MalwareScanFragment());
                            transaction.addToBackStack(null);
                            transaction.commit();
                            break;
                        }
                        case R.id.nav_navigation_page: {
                            activity.toolbarTitle.setText(activity.getString(R.string.menu_navigation_page));
                            FragmentManager fragmentManager = activity.getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.replace(R.id.fragment_container, new NavigationPageFragment());
                            transaction.addToBackStack(null);
                            transaction.commit();
                            break;
                        }
                        case R.id.nav_privacy_settings: {
                            activity.toolbarTitle.setText(activity.getString(R.string.menu_privacy_settings));
                            FragmentManager fragmentManager = activity.getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.replace(R.id.fragment_container, new SettingsScanFragment());
                            transaction.addToBackStack(null);
                            transaction.commit();
                            break;
                        }
                        default:
                            // An id that matches no case changes no page but still reaches the
                            // drawer close below.
                            break;
                    }
                    // Close the navigation drawer after any selection
                    View view = activity.findViewById(R.id.drawer_layout);
                    ((DrawerLayout) view).closeDrawers();
                    // Returning true tells the menu that the selection was handled.
                    handled = true;
                }
                return handled;
        }
    }

    /**
     * Kind 10 hands the menu to the target. Other kinds first close the root menu when the menu is
     * a SubMenuBuilder, then pass the close to the presenter's callback if one is set.
     */
    @Override
    public void onCloseMenu(MenuBuilder menu, boolean closing) {
        switch (this.kind) {
            case 10:
                ((ActivityDelegate) this.target).checkCloseActionMenu(menu);
                return;
            default:
                // The root menu is closed with false before the presenter's callback hears of the
                // close, so closing a submenu also closes its parent.
                if (menu instanceof SubMenuBuilder) {
                    ((SubMenuBuilder) menu).getRootMenu().close(false);
                }
                // With no callback set, the close stops here.
                MenuPresenter.Callback callback = ((ActionMenuPresenter) this.target).callback;
                if (callback != null) {
                    callback.onCloseMenu(menu, closing);
                    return;
                }
                return;
        }
    }

    @Override
    public ClipData getClip() {
        // Delegates to the platform ContentInfo, which exists on API 31 and later.
        return ((ContentInfo) this.target).getClip();
    }

    /**
     * For kind 10 this returns true even when the window has no callback. Otherwise it returns
     * false for the presenter's own menu; any other menu must be a SubMenuBuilder, or the cast throws.
     */
    @Override
    public boolean onOpenSubMenu(MenuBuilder menu) {
        switch (this.kind) {
            case 10:
                // The window's callback hears of the menu as a FEATURE_SUPPORT_ACTION_BAR menu;
                // with no callback nothing is sent.
                Window.Callback windowCallback = ((ActivityDelegate) this.target).window.getCallback();
                if (windowCallback != null) {
                    windowCallback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
                }
                return true;
            default:
                boolean opened = false;
                ActionMenuPresenter presenter = (ActionMenuPresenter) this.target;
                // Identity comparison: the presenter's own top-level menu is not treated as a
                // submenu.
                if (menu == presenter.menu) {
                    return false;
                }
                // openSubMenuId is updated before the callback runs, so the callback sees the new value.
                presenter.openSubMenuId = ((SubMenuBuilder) menu).getItem().getItemId();
                // The callback's answer becomes the result, so with no callback set the method
                // returns false.
                MenuPresenter.Callback callback = ((ActionMenuPresenter) this.target).callback;
                if (callback != null) {
                    opened = callback.onOpenSubMenu(menu);
                }
                return opened;
        }
    }

    @Override
    public int getFlags() {
        ContentInfo contentInfo = (ContentInfo) this.target;
        // Returns the platform flags unchanged, with no conversion.
        return contentInfo.getFlags();
    }

    @Override
    public void onActivityResult(Object result) {
        // Result is a map of permission name to Boolean; a value that is not a Boolean throws
        // ClassCastException and a null value throws NullPointerException on unboxing.
        Map resultMap = (Map) result;
        // Both arrays come from the same map, keys through keySet and answers through values.
        String[] permissions = (String[]) resultMap.keySet().toArray(new String[0]);
        ArrayList mappedValues = new ArrayList(resultMap.values());
        int[] grantResults = new int[mappedValues.size()];
        for (int j = 0; j < mappedValues.size(); j++) {
            int value;
            // A granted permission maps to 0 and a denied one to -1, the platform's granted and
            // denied codes; for example true, false gives [0, -1].
            if (!((Boolean) mappedValues.get(j)).booleanValue()) {
                value = -1;
            } else {
                value = 0;
            }
            grantResults[j] = value;
        }

        fragment.FragmentManager fragmentManager = (fragment.FragmentManager) this.target;
        // pollFirst removes the oldest pending request from the deque, so each result consumes one
        // request; an empty deque gives null.
        fragment.LaunchedFragmentInfo request = fragmentManager.launchedIntentSenders.pollFirst();
        if (request == null) {
            // this is printed through toString, which for any kind other than 4 is Object's
            // class-and-hash form.
            Log.w("FragmentManager", "No permissions were requested for " + this);
        } else {
            app.fetch.FragmentStore fragmentStore = fragmentManager.fragmentStore;
            String who = request.who;
            // The request's who is matched against the active fragments; a fragment that is gone
            // is only logged.
            if (fragmentStore.findActiveFragment(who) == null) {
                Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
            }
        }
    }

    public File getCacheDirectory() {
        CacheDirectoryProvider provider = (CacheDirectoryProvider) this.target;
        // Target must be a CacheDirectoryProvider whose context supplies the app's cache
        // directory; the subfolder is rebuilt on every call.
        File directory = new File(provider.context.getCacheDir(), "lottie_network_cache");
        if (directory.isFile()) {
            // A plain file with the folder's name would block mkdirs, so it is deleted first.
            directory.delete();
        }

        if (!directory.exists()) {
            // The result of mkdirs is not checked, so if creation fails the returned File still
            // names a folder that does not exist.
            directory.mkdirs();
        }
        // Each call repeats these file-system checks, so findCachedFile can do them up to three
        // times per lookup.
        return directory;
    }

    public File findCachedFile(String url) {
        // Try JSON first
        File file = new File(getCacheDirectory(), buildCacheFileName(url, FileExtension.JSON, false));
        if (file.exists()) {
            return file;
        } else {
            file = new File(getCacheDirectory(), buildCacheFileName(url, FileExtension.ZIP, false));
            if (file.exists()) {
                return file;
            } else {
                // Try GZIP
                file = new File(getCacheDirectory(), buildCacheFileName(url, FileExtension.GZIP, false));
                if (file.exists()) {
                    return file;
                }

                // Null means no final cache file exists for this url; temporary files are never
                // returned.
                return null;
            }
        }
    }

    public File writeTempCacheFile(String url, InputStream stream, FileExtension fileExtension) throws IOException {
        String fileName = buildCacheFileName(url, fileExtension, true);
        // FileOutputStream truncates an existing file of the same name, so an earlier temporary
        // copy for this url and extension is overwritten.
        File file = new File(getCacheDirectory(), fileName);
        try {
            OutputStream output = new FileOutputStream(file);
            try {
                // Copies in 1024-byte chunks until read returns -1; a read of 0 bytes just writes
                // nothing and loops again.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = stream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    output.write(buffer, 0, read);
                }
                output.flush();
            } finally {
                // The output is closed even when a read or write throws, though a partly written
                // file then stays on disk.
                output.close();
            }
        } finally {
            // The input stream is closed in every case, even when the output file cannot be
            // opened, so the caller must not use it afterwards.
            stream.close();
        }
        return file;
    }

    public void removeChildAt(int index) {
        // The detach notice and the animation clear run before removal so listeners see a child
        // that is still attached; a null child skips both steps but removeViewAt still runs.
        RecyclerView recyclerView = (RecyclerView) this.target;
        View child = recyclerView.getChildAt(index);
        if (child != null) {
            recyclerView.onChildDetachedFromWindow(child);
            child.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }

    @Override
    public int getSource() {
        ContentInfo contentInfo = (ContentInfo) this.target;
        // Returns the platform source value unchanged.
        return contentInfo.getSource();
    }

    @Override
    public ContentInfo getWrapped() {
        // Gives back the same ContentInfo object that was stored, not a copy.
        return (ContentInfo) this.target;
    }

    public void notifyItemRangeChanged(int positionStart, int itemCount) {
        ((RecyclerView.Adapter) this.target).notifyItemRangeChanged(positionStart, itemCount);
    }

    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        ((RecyclerView.Adapter) this.target).notifyItemRangeRemoved(positionStart, itemCount);
    }

    /**
     * Kind 16 stands for a Toolbar's own menu callback. The build's appcompat (1.3.1) gives a
     * Toolbar no menu providers (MenuHost came with appcompat 1.4) and keeps its menu callback
     * private, handing mode changes to that callback itself, so every kind ignores the call.
     */
    @Override
    public void onMenuModeChange(MenuBuilder menuBuilder) {
        switch (this.kind) {
            case 16:
                return;
            default:
                return;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 4:
                // Prints the wrapped ContentInfo through its own toString, in the form
                // ContentInfoCompat{...}.
                return "ContentInfoCompat{" + this.target + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Kind 7 wraps the TextView in an EmojiTextViewHelper rather than storing it directly.
     */
    public SchemaHelper(TextView textViewCompat) {
        this.kind = 7;
        // A new helper is created for each instance, so two instances built from one TextView do
        // not share a helper.
        this.target = new EmojiTextViewHelper(textViewCompat);
    }

    /**
     * Kind 4 is the only kind with a ContentInfo target, which getClip, getFlags, getSource and
     * getWrapped require. toString labels only this kind specially.
     */
    public SchemaHelper(ContentInfo contentInfo) {
        this.kind = 4;
        this.target = contentInfo;
    }

}
