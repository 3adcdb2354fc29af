/*
 * Runs the config fetch end to end under Robolectric against a local HTTP server on port 8765.
 * SplashActivity or ToastHelper.switchUrl starts each fetch, and the tests judge it by its toasts,
 * the stored Malware ids, the certificate count and the pobyDbVersion and baseURL preferences.
 * setUp clears the malware tables, sets up the repository, loads the URL list and starts the
 * server, and tearDown stops it so the port is free again. The cases are a full first fetch, a
 * fetch of newer rows only, a switch to the second URL after a refusal or a not-found answer, and
 * giving up when both URLs fail.
 */
package app.fetch;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.data.AppRepository;
import app.database.dao.ObjectHolder;
import app.database.entity.Malware;

import ch.sollero.pobya.R;
import ch.sollero.pobya.activity.SplashActivity;
import ch.sollero.pobya.database.AppDatabase;

import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import prefs.PreferencesHelper;

/** ConfigFetcher against the config server stand-in (stubs/config.json: version 3, rows of version 1, 2, 3 and -1). */
@RunWith(RobolectricTestRunner.class)
public class ConfigFetcherTest {
    private Application app;
    private SharedPreferences prefs;
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferencesHelper.getInstance(app).preferences;
        // The database is one per test run: start from empty tables.
        SupportSQLiteDatabase db = AppDatabase.getDatabase(app).getOpenHelper().getWritableDatabase();
        db.execSQL("DELETE FROM Malware");
        db.execSQL("DELETE FROM MalwareCert");
        AppRepository.INSTANCE.init(app);
        // urls is static, so tests that need other addresses overwrite it after this.
        AppContextHolder.urls = app.getResources().getStringArray(R.array.config_urls);
        // Each test gets a new server, and tearDown stops it so the next setUp can bind the same
        // port.
        server = ConfigServer.start(8765);
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once, without waiting for open exchanges to finish.
        server.stop(0);
    }

    @Test
    public void appStartFetchesFreshConfigAndStoresIt() throws Exception {
        // Creating the splash activity is enough to start the fetch, and a successful fetch shows
        // a single toast.
        Robolectric.buildActivity(SplashActivity.class).create();
        awaitToasts(1);

        assertEquals("Update successful", ShadowToast.getTextOfLatestToast());
        // Rows of version -1 (malware 4, cert 3) are removed after storing.
        assertEquals(List.of(1L, 2L, 3L), storedIds());
        // Of the three stored certificates, two remain once the one of version -1 is dropped.
        assertEquals(2, new ObjectHolder(AppDatabase.getDatabase(app)).getMalwareCerts().size());
        // The stored version becomes the config's version, 3.
        assertEquals(3, prefs.getInt("pobyDbVersion", 0));
    }

    @Test
    public void versionedFetchStoresOnlyNewerRows() throws Exception {
        // Row 1 at version 1, together with pobyDbVersion 1, makes the fetch ask only for rows
        // newer than 1.
        AppRepository.INSTANCE.getMalwareDao().insertAll(List.of(new Malware(1, "com.example.local", 1)));
        prefs.edit().putInt("pobyDbVersion", 1).commit();

        // Index 0 starts the fetch at the first configured URL.
        ToastHelper.switchUrl(app, 0);
        awaitToasts(1);

        // Ids 2 and 3 came from the server, and 1 is the row inserted above.
        assertEquals(List.of(1L, 2L, 3L), storedIds());
        // Row 1 (version 1) was not asked for again.
        assertEquals("com.example.local", AppRepository.INSTANCE.getMalwareDao().getAll().get(0).packageName);
        assertEquals(1, new ObjectHolder(AppDatabase.getDatabase(app)).getMalwareCerts().size());
        assertEquals(3, prefs.getInt("pobyDbVersion", 0));
    }

    @Test
    public void refusedFirstUrlSwitchesToSecond() throws Exception {
        // refusedUrl names a port with no listener, so the first attempt fails to connect.
        AppContextHolder.urls = new String[]{refusedUrl(), "http://127.0.0.1:8765/config"};

        ToastHelper.switchUrl(app, 0);
        // Two toasts are expected: "Retry" for the failed URL, then the success message.
        awaitToasts(2);

        assertTrue(ShadowToast.showedToast("Retry"));
        assertEquals("Update successful", ShadowToast.getTextOfLatestToast());
        // The URL that worked is saved as baseURL.
        assertEquals("http://127.0.0.1:8765/config", prefs.getString("baseURL", null));
        assertEquals(List.of(1L, 2L, 3L), storedIds());
    }

    @Test
    public void notFoundAnswerSwitchesToSecondUrl() throws Exception {
        AppContextHolder.urls = new String[]{"http://127.0.0.1:8765/missing", "http://127.0.0.1:8765/config"};

        ToastHelper.switchUrl(app, 0);
        awaitToasts(2);

        assertTrue(ShadowToast.showedToast("Retry"));
        assertEquals("Update successful", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(1L, 2L, 3L), storedIds());
    }

    @Test
    public void bothUrlsRefusedGivesUpAfterThreeRetries() throws Exception {
        AppContextHolder.urls = new String[]{refusedUrl(), refusedUrl()};

        ToastHelper.switchUrl(app, 0);
        // Four toasts are expected: three "Retry" toasts and then "Update failed".
        awaitToasts(4);

        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals("Update failed", ShadowToast.getTextOfLatestToast());
        assertEquals(1, prefs.getInt("pobyDbVersion", 0));
    }

    /**
     * The ids are sorted, so the comparison does not depend on the order the DAO returns rows in.
     */
    private List<Long> storedIds() {
        List<Long> ids = new ArrayList<>();
        for (Malware malware : AppRepository.INSTANCE.getMalwareDao().getAll()) {
            ids.add(malware.id);
        }
        Collections.sort(ids);
        return ids;
    }

    /**
     * Binding port 0 takes a free port, and closing the socket at once leaves it with no listener,
     * so connections to it are refused.
     */
    private static String refusedUrl() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/config";
        }
    }

    // The fetch runs on Dispatchers.IO threads; its toasts and URL switch are posted to the main looper.
    private static void awaitToasts(int count) throws InterruptedException {
        // This waits at most 300 rounds of 50 ms, about 15 seconds. Each round runs the tasks
        // posted to the main looper and then lets the IO threads work. The loop stops early once
        // count toasts have shown and does not fail on timeout, so the assertions after it report
        // a missing result.
        for (int i = 0; i < 300 && ShadowToast.shownToastCount() < count; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
