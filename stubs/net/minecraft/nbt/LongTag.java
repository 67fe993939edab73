// Stand-in for Minecraft's LongTag: a long in NBT, plain behaviour.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class LongTag extends NumericTag {
    private final long value;

    private LongTag(long value) { this.value = value; }

    public static LongTag valueOf(long value) { return new LongTag(value); }

    public byte getId() { return TAG_LONG; }
    public Number getAsNumber() { return value; }
    public void write(DataOutput out) throws IOException { out.writeLong(value); }
}
