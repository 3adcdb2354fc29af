/*
 * Drives the applications and malware pages of the main activity under Robolectric and checks what
 * their rows show and do. setUp clears the tables, initialises the repository, installs two
 * packages that request nothing and builds the activity. Each test then stores rows through the
 * repository, opens a page from the navigation menu and inspects view holders found by package
 * name. Stored values change in the background, so tests that check them poll with a helper that
 * also idles the main looper. tearDown clears the tables again so these rows do not reach later
 * tests.
 */
package app.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.appdetail.ApplicationsListFragment;
import app.data.AppRepository;
import app.database.entity.AppInfo;
import app.database.entity.PermissionInfo;

import ch.sollero.pobya.R;
import ch.sollero.pobya.activity.MainActivity;
import ch.sollero.pobya.database.AppDatabase;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppListsTest {
    private Application app;
    private AppDatabase db;
    private MainActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        db = AppDatabase.getDatabase(app);
        db.clearAllTables();
        // store() saves through this repository singleton, so it is initialised with the
        // application before any test stores rows.
        AppRepository.INSTANCE.init(app);
        // Both packages are clean (no permission requested): the scan rates them NORMAL.
        install("com.example.clean");
        install("com.example.bad");
        // setup takes the activity through create, start and resume, so its navigation view is
        // ready for open().
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        db.clearAllTables();
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static void store(String packageName, int state, String flagReason, PermissionInfo... permissions) {
        AppInfo stored = new AppInfo();
        // Drops the 12-character com.example. prefix: com.example.clean is named clean.
        stored.name = packageName.substring(12);
        stored.packageName = packageName;
        stored.icon = new byte[0];
        stored.applicationState = state;
        // A non-null reason marks the row as flagged; null leaves it unflagged.
        stored.flaggedAsThreat = flagReason != null;
        stored.flagReason = flagReason;
        stored.permissions = new ArrayList<>(Arrays.asList(permissions));
        AppRepository.INSTANCE.get().save(stored);
    }

    private RecyclerView open(int menuItem) {
        // The menu action must be handled, or the assertion fails; the page's list is read only
        // after idling.
        assertTrue(activity.navView.getMenu().performIdentifierAction(menuItem, 0));
        return shown();
    }

    private RecyclerView shown() {
        // Idling the main looper for one second lets the fragment transaction and the list layout
        // finish before the list is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity.findViewById(R.id.app_list);
    }

    /**
     * Searches the adapter's current list by package name and returns the holder at that position;
     * a missing package fails with its name as the message.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, String packageName) {
        AppListAdapter adapter = (AppListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (((AppInfo) adapter.getCurrentList().get(i)).packageName.equals(packageName)) {
                return list.findViewHolderForAdapterPosition(i);
            }
        }
        throw new AssertionError(packageName);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * Each round sleeps 50 ms and then idles the main looper, so results posted back to it are
     * applied; after 200 rounds the final assertion decides.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void applicationsPageShowsRowsWithTheirRescannedStatus() throws Exception {
        store("com.example.clean", 3, null);
        store("com.example.bad", 4, "Test.Malware");
        RecyclerView list = open(R.id.nav_applications);
        // Both installed packages appear, one row each.
        assertEquals(2, list.getAdapter().getItemCount());

        AppViewHolder clean = (AppViewHolder) row(list, "com.example.clean");
        assertEquals("clean", text(clean.tvAppName));
        // The row already shows the NORMAL rating rather than one for the stored state 3; the
        // database then catches up, which the test waits for.
        assertEquals(app.getString(R.string.status_normal), text(clean.tvStatus));
        // A changed rating is stored; a MALWARE one is kept as it is.
        await(() -> db.appDao().get("com.example.clean").applicationState == 1);
        AppViewHolder bad = (AppViewHolder) row(list, "com.example.bad");
        // The flagged row shows the malware status, with its flag reason as the threat details.
        assertEquals(app.getString(R.string.status_malware), text(bad.tvStatus));
        assertEquals("Test.Malware", text(bad.tvThreatDetails));
        assertEquals(4, db.appDao().get("com.example.bad").applicationState);
        // An app uninstalled while shown keeps its stored status when its row is bound again.
        shadowOf(app.getPackageManager()).deletePackage("com.example.bad");
        // Rebinding every row after the package is removed exercises the bind path for an app the
        // PackageManager no longer has.
        list.getAdapter().notifyDataSetChanged();
        assertEquals(app.getString(R.string.status_malware), text(((AppViewHolder) row(shown(), "com.example.bad")).tvStatus));
    }

    @Test
    public void trustButtonTogglesAndTheTrustStaysStored() throws Exception {
        store("com.example.clean", 1, null);
        RecyclerView list = open(R.id.nav_applications);

        AppViewHolder holder = (AppViewHolder) row(list, "com.example.clean");
        // The label flips at once, before the stored trust flag is written, which is why the trust
        // flag is polled for.
        holder.btnAppTrust.performClick();
        assertEquals(app.getString(R.string.untrust), text(holder.btnAppTrust));
        await(() -> db.appDao().get("com.example.clean").trusted);

        // The holder is looked up again after idling so the check uses a row bound from the stored
        // data.
        holder = (AppViewHolder) row(shown(), "com.example.clean");
        assertEquals(app.getString(R.string.untrust), text(holder.btnAppTrust));
        holder.btnAppTrust.performClick();
        assertEquals(app.getString(R.string.trust), text(holder.btnAppTrust));
        await(() -> !db.appDao().get("com.example.clean").trusted);
        // Turning trust off leaves the stored state at 1.
        assertEquals(1, db.appDao().get("com.example.clean").applicationState);
    }

    @Test
    public void infoButtonAndRowClickShowTheAppsPermissions() throws Exception {
        // The stored label and description are lower case; the permission page is expected to show
        // them with a capital first letter.
        store("com.example.clean", 1, null, new PermissionInfo("", "", "", "", "android.permission.CAMERA", "android", "take pictures", "access the camera", 1));
        RecyclerView list = open(R.id.nav_applications);

        ((AppViewHolder) row(list, "com.example.clean")).btnAppInfo.performClick();
        assertPermissionsShown();
        // Popping returns to the list so the next click starts from the same page.
        activity.getSupportFragmentManager().popBackStackImmediate();
        // Kind 2: the row itself opens them too.
        ((AppViewHolder) row(shown(), "com.example.clean")).rlCardViewListApps.performClick();
        assertPermissionsShown();
        activity.getSupportFragmentManager().popBackStackImmediate();
        // The card around the buttons opens them as well.
        ((AppViewHolder) row(shown(), "com.example.clean")).clAppInfo.performClick();
        assertPermissionsShown();
    }

    /**
     * The permission page's list also uses the app_list id, which is how shown() finds it.
     */
    private void assertPermissionsShown() {
        RecyclerView list = shown();
        assertEquals(ApplicationsListFragment.class, activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass());
        assertEquals(1, list.getAdapter().getItemCount());
        PermissionViewHolder permission = (PermissionViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Take pictures", text(permission.getNameView()));
        assertEquals("Access the camera", text(permission.getDescriptionView()));
    }

    @Test
    public void malwarePageShowsStatusesAndRowOpensTheAppsSystemPage() {
        store("com.example.clean", 1, null);
        store("com.example.bad", 4, "Test.Malware");
        RecyclerView list = open(R.id.nav_malware_scan);

        MalwareViewHolder clean = (MalwareViewHolder) row(list, "com.example.clean");
        assertEquals(app.getString(R.string.status_normal), text(clean.tvStatus));
        MalwareViewHolder bad = (MalwareViewHolder) row(list, "com.example.bad");
        // The malware page words a flagged app as threat detected, where the applications page
        // shows the malware status.
        assertEquals(app.getString(R.string.threat_detected), text(bad.tvStatus));
        assertEquals("Test.Malware", text(bad.tvThreatDetails));

        // Clicking a malware row opens the system details page for that package, addressed by a
        // package: URI.
        bad.itemLayout.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals("package:com.example.bad", started.getDataString());
        // The row recycled for a clean app shows no threat details.
        ((AppListAdapter) list.getAdapter()).onBindViewHolder(bad, clean.getBindingAdapterPosition());
        assertEquals("", text(bad.tvThreatDetails));
    }
}
