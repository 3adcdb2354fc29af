/*
 * Checks, under Robolectric, that installed packages and their requested permissions reach the
 * app's database. setUp clears the tables, registers a labelled dangerous CAMERA permission with
 * the shadow PackageManager and installs two packages that request it. One test starts the
 * launcher activity and polls until the scan has stored both permission sets. Another inserts a
 * scanned app and checks that flagging it as a threat leaves its other columns alone, and the last
 * calls scanPackage directly and reads back the stored rows.
 */
package app.fetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PermissionInfo;

import app.database.dao.AppDao;
import app.database.entity.AppInfo;
import app.onboarding.AppContextHolder;
import app.onboarding.PackageScanContinuationKt;

import ch.sollero.pobya.StartedApp;
import ch.sollero.pobya.database.AppDatabase;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstalledAppsTest {
    private Application app;
    private AppDatabase db;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        db = AppDatabase.getDatabase(app);
        // Clearing first means each test sees only the rows its own code writes.
        db.clearAllTables();
        // The label registered here is what the scan is expected to copy into stored rows;
        // com.example.UNKNOWN gets no such entry.
        PermissionInfo camera = new PermissionInfo();
        camera.name = "android.permission.CAMERA";
        camera.packageName = "android";
        camera.nonLocalizedLabel = "take pictures";
        camera.protectionLevel = PermissionInfo.PROTECTION_DANGEROUS;
        shadowOf(app.getPackageManager()).addPermissionInfo(camera);
        // com.example.one requests CAMERA plus a permission the PackageManager does not know, with
        // every flag set to granted; com.example.two requests CAMERA with no flags.
        install(pkg("com.example.one", new String[]{"android.permission.CAMERA", "com.example.UNKNOWN"}, PackageInfo.REQUESTED_PERMISSION_GRANTED));
        install(pkg("com.example.two", new String[]{"android.permission.CAMERA"}, 0));
    }

    static PackageInfo pkg(String packageName, String[] permissions, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.enabled = true;
        info.requestedPermissions = permissions;
        // The flags array is sized to match requestedPermissions because Android pairs the two
        // arrays by index; every entry gets the same flags value.
        info.requestedPermissionsFlags = new int[permissions.length];
        Arrays.fill(info.requestedPermissionsFlags, flags);
        return info;
    }

    static PackageInfo install(PackageInfo info) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        return info;
    }

    /**
     * Polls up to 200 times with 50 ms sleeps, about 10 seconds, and then asserts the condition,
     * so a timeout fails the test instead of letting it pass.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void appStartStoresInstalledAppsWithTheirPermissions() throws Exception {
        // The rows may not be written yet when start returns, so the checks below wait on await
        // first.
        StartedApp.start();
        await(() -> db.permissionDao().getPermissionsOf("com.example.two").size() == 1
                && db.permissionDao().getPermissionsOf("com.example.one").size() == 2);
        AppInfo one = db.appDao().get("com.example.one");
        // The package whose permissions are flagged granted is stored with state 3, and the
        // ungranted one with 2.
        assertEquals(3, one.applicationState);
        assertEquals(2, db.appDao().get("com.example.two").applicationState);
        assertNotNull(one.icon);
        // The label comes from the PermissionInfo registered in setUp.
        assertEquals("take pictures", db.permissionDao().getPermissionsOf("com.example.two").get(0).label);
    }

    @Test
    public void flaggingChangesOnlyTheFlag() throws Exception {
        // The scanner's first installed application serves as the row; trusted and lastHash are
        // then set so the test can see whether flagging overwrites them.
        AppInfo stored = new PermissionScanner(app, false).getInstalledApplications().get(0);
        stored.trusted = true;
        stored.lastHash = "hash";
        AppDao dao = db.appDao();
        dao.insert(stored);
        // Flagging completes asynchronously, so the row is read only after flaggedAsThreat turns
        // true.
        new ApplicationFlagCoroutine().flagAsThreat(app, stored.packageName);
        await(() -> dao.get(stored.packageName).flaggedAsThreat);
        AppInfo flagged = dao.get(stored.packageName);
        assertTrue(flagged.trusted);
        assertEquals("hash", flagged.lastHash);
        assertEquals(stored.applicationState, flagged.applicationState);
        assertEquals(stored.name, flagged.name);
    }

    @Test
    public void scanPackageStoresTheScannedPermissions() throws Exception {
        // The PackageInfo is read back from the shadow PackageManager, so it carries the two
        // permissions installed in setUp.
        PackageInfo info = app.getPackageManager().getPackageInfo("com.example.one", 4096);
        AppInfo appInfo = new AppInfo();
        appInfo.name = "One";
        appInfo.packageName = "com.example.one";
        appInfo.icon = new byte[0];
        appInfo.applicationState = 1;
        // The assertions read the database right after scanPackage returns, with no polling, so
        // the stored rows must be written by then.
        PackageScanContinuationKt.scanPackage(new AppContextHolder(app), appInfo, info);
        assertEquals("One", db.appDao().get("com.example.one").name);
        List<app.database.entity.PermissionInfo> stored = db.permissionDao().getPermissionsOf("com.example.one");
        assertEquals(2, stored.size());
        for (app.database.entity.PermissionInfo permission : stored) {
            // A permission the PackageManager does not know keeps its name as label.
            assertEquals(permission.permission.equals("com.example.UNKNOWN") ? "com.example.UNKNOWN" : "take pictures", permission.label);
        }
    }
}
