package recyclerview;

import android.view.View;

/**
 * Stands for recyclerview's package-private ViewBoundsCheck.Callback.
 */
public interface ViewBoundsCheckCallback {
    View getChildAt(int index);

    int getParentStart();

    int getParentEnd();

    int getChildStart(View view);

    int getChildEnd(View view);
}
