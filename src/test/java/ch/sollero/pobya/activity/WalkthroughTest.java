/*
 * Tests the path from the splash screen through the walkthrough. The splash activity sends a first
 * run to the walkthrough and a later run to the main activity, decided by the isFirstRun flag in
 * the pobya_prefs shared preferences. Helpers start the splash, follow its next intent and check
 * that exactly one of the four page dots is white. The tests move the pager by swipe and by the
 * next button, and next on the last page opens the main activity and stores the flag.
 */
package ch.sollero.pobya.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;

import ch.sollero.pobya.StartedApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WalkthroughTest {
    /**
     * The dot of the current page is told apart by being exactly this white.
     */
    private static final int WHITE = Color.parseColor("#ffffff");

    private static Intent startSplash() throws InterruptedException {
        SplashActivity splash = StartedApp.start();
        // The splash must finish itself once it has sent its next intent.
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    private static WalkthroughActivity startWalkthrough() throws InterruptedException {
        Intent next = startSplash();
        assertEquals(WalkthroughActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(WalkthroughActivity.class, next).setup().get();
    }

    private static void assertDotAt(WalkthroughActivity activity, int page) {
        for (int i = 0; i < 4; i++) {
            // Each of the four dots is white if and only if it belongs to the given page.
            assertEquals(i == page, activity.dots[i].getCurrentTextColor() == WHITE);
        }
    }

    @Test
    public void splashSendsFirstRunToWalkthroughAndLaterRunsToMain() throws InterruptedException {
        startWalkthrough();
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the next splash already reads the stored false.
        context.getSharedPreferences("pobya_prefs", Context.MODE_PRIVATE).edit().putBoolean("isFirstRun", false).commit();
        assertEquals(MainActivity.class.getName(), startSplash().getComponent().getClassName());
    }

    @Test
    public void swipeMovesTheDot() throws InterruptedException {
        WalkthroughActivity activity = startWalkthrough();
        assertDotAt(activity, 0);
        activity.viewPager.beginFakeDrag();
        // A leftward drag of 60% of the pager's width must move it to the next page once the main
        // looper has run.
        activity.viewPager.fakeDragBy(-activity.viewPager.getWidth() * 0.6f);
        activity.viewPager.endFakeDrag();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertDotAt(activity, 1);
    }

    @Test
    public void nextThroughAllPagesOpensMainAndStoresTheFlag() throws InterruptedException {
        WalkthroughActivity activity = startWalkthrough();
        for (int page = 1; page < 4; page++) {
            activity.nextButton.performClick();
            assertEquals(page, activity.viewPager.getCurrentItem());
            assertDotAt(activity, page);
        }
        // After three clicks the pager is on the last page and the activity is still open; the
        // fourth click opens the main activity.
        assertFalse(activity.isFinishing());
        activity.nextButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf((Activity) activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(activity.getSharedPreferences("pobya_prefs", Context.MODE_PRIVATE).getBoolean("isFirstRun", true));
    }
}
