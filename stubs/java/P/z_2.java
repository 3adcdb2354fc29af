package P;

import java.nio.ByteBuffer;

/**
 * Stands for emoji2's flatbuffer MetadataItem, whose members used here are protected: d = its
 * buffer, a = its position in it, a(int) = the offset of a field from its vtable (0 when absent).
 */
public class z_2 {
    public int a;
    public ByteBuffer d;

    public int a(int vtableOffset) {
        int vtable = a - d.getInt(a);
        return vtableOffset < d.getShort(vtable) ? d.getShort(vtable + vtableOffset) : 0;
    }
}
