package K0;

/**
 * Stands for emoji2's MetadataRepo (emoji2 is not a dependency): the emoji metadata an
 * EmojiProcessor works on.
 */
public class k_2 {
}
