// Stand-in for Minecraft's ByteArrayTag: a byte[] in NBT, plain behaviour.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class ByteArrayTag implements Tag {
    private final byte[] data;

    public ByteArrayTag(byte[] data) { this.data = data; }

    public byte getId() { return TAG_BYTE_ARRAY; }
    public Tag m_6426_() { return new ByteArrayTag(data.clone()); }
    public void write(DataOutput out) throws IOException { out.writeInt(data.length); out.write(data); }
    @Override public boolean equals(Object o) { return o instanceof ByteArrayTag t && Arrays.equals(t.data, data); }
    @Override public int hashCode() { return Arrays.hashCode(data); }
    /**
     * The bytes lack the B suffix that Minecraft's text form puts after each one.
     */
    @Override public String toString() { return "[B;" + Arrays.toString(data).replaceAll("[\\[\\] ]", "") + "]"; }
}
