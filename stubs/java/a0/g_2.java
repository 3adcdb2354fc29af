package a0;

import android.widget.TextView;

/**
 * Stands for emoji2's EmojiTextViewHelper (emoji2 is not a dependency): keeps the TextView it helps.
 */
public final class g_2 {
    public final TextView textView;

    public g_2(TextView textView) {
        this.textView = textView;
    }
}
