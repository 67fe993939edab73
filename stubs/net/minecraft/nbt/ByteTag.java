// Stand-in for Minecraft's ByteTag: a byte in NBT, plain behaviour.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ByteTag extends NumericTag {
    private final byte value;

    private ByteTag(byte value) { this.value = value; }

    public static ByteTag valueOf(byte value) { return new ByteTag(value); }

    public byte getId() { return TAG_BYTE; }
    public Number getAsNumber() { return value; }
    public void write(DataOutput out) throws IOException { out.writeByte(value); }
}
