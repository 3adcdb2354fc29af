/*
 * Runs the app as a launcher would and saves a picture of the screen it reaches. It starts a local
 * config HTTP server, resolves the app's own launch intent and builds that activity, then builds
 * whichever activity it started next and draws its window into a PNG. The server is stopped in a
 * finally block so the port is released even when launching fails.
 */
package ch.sollero.pobya;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host: Robolectric launches the launcher activity as Android's launcher would, with the
 * config server stand-in running, and writes the screen it shows to target/screen.png.
 * Run: mvn -o test -Dtest=LaunchApp (not part of the test suite).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        // The server listens on port 8765 for the whole run.
        HttpServer server = ConfigServer.start(8765);
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The class is taken from the launch intent rather than named here, so the manifest
            // decides which activity starts.
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup();
            // The launcher activity hands over to another one; that intent is taken from the
            // application's queue of started activities and built in turn.
            Intent next = shadowOf(app).getNextStartedActivity();
            Activity shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Idling runs the posted work so layout is complete before drawing.
            shadowOf(getMainLooper()).idle();
            View screen = shown.getWindow().getDecorView();
            // The bitmap matches the decor view's laid-out size; NATIVE graphics mode makes the
            // draw produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Shown: " + shown.getClass().getName() + ", screen written to target/screen.png");
        } finally {
            server.stop(0);
        }
    }
}
