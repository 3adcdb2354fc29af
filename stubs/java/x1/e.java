package x1;

/**
 * Stands for emoji2's EmojiCompat.SpanFactory (emoji2 is not a dependency).
 */
public class e {
}
