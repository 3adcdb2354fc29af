package ch.sollero.pobya;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import ch.sollero.pobya.activity.SplashActivity;

import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Test support: starts the app's launcher activity and waits until the config fetch that the start
 * launches has ended (its success or failed toast), so that none of its work runs on into the next test.
 */
public final class StartedApp {
    public static SplashActivity start() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        List<String> ends = Arrays.asList(context.getString(R.string.success), context.getString(R.string.failed));
        int before = ShadowToast.shownToastCount();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; i < 500 && !(ShadowToast.shownToastCount() > before && ends.contains(ShadowToast.getTextOfLatestToast())); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        return splash;
    }
}
