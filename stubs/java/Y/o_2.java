package Y;

import P.z_2;

/**
 * Stands for emoji2's TypefaceEmojiRasterizer (EmojiMetadata): c = its cached glyph check
 * (0 not checked, 1 missing, 2 present), c() = its metadata item.
 */
public class o_2 {
    public int c;
    public final z_2 metadataItem;

    public o_2(z_2 metadataItem) {
        this.metadataItem = metadataItem;
    }

    public z_2 c() {
        return metadataItem;
    }
}
