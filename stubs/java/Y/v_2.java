package Y;

import android.text.style.ReplacementSpan;

/**
 * Stands for emoji2's EmojiSpan (emoji2 is not a dependency): the span an emoji is drawn with.
 */
public abstract class v_2 extends ReplacementSpan {
}
