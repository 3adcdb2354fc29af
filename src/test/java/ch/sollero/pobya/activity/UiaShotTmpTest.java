package ch.sollero.pobya.activity;

import static org.robolectric.Shadows.shadowOf;
import android.graphics.*;
import android.os.Looper;
import android.view.View;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import ch.sollero.pobya.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UiaShotTmpTest {
    void shot(View v, String f) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
    @Test public void shots() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shot(a.getWindow().getDecorView(), "/tmp/uia/main.png");
        ((DrawerLayout) a.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        shot(a.getWindow().getDecorView(), "/tmp/uia/drawer.png");
        WalkthroughActivity w = Robolectric.buildActivity(WalkthroughActivity.class).setup().get();
        shot(w.getWindow().getDecorView(), "/tmp/uia/walk.png");
    }
}
