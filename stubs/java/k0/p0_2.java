package k0;

import android.view.View;

/**
 * Stands for recyclerview's package-private ViewBoundsCheck.Callback: p = getChildAt,
 * c = getParentStart, a = getParentEnd, i = getChildStart, f = getChildEnd.
 */
public interface p0_2 {
    View p(int index);

    int c();

    int a();

    int i(View view);

    int f(View view);
}
