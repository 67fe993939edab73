// Stand-in for Minecraft's ShortTag: a short in NBT, plain behaviour.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ShortTag extends NumericTag {
    private final short value;

    private ShortTag(short value) { this.value = value; }

    public static ShortTag valueOf(short value) { return new ShortTag(value); }

    public byte getId() { return TAG_SHORT; }
    public Number getAsNumber() { return value; }
    public void write(DataOutput out) throws IOException { out.writeShort(value); }
}
