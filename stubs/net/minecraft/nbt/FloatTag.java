// Stand-in for Minecraft's FloatTag: a float in NBT, plain behaviour.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class FloatTag extends NumericTag {
    private final float value;

    private FloatTag(float value) { this.value = value; }

    public static FloatTag valueOf(float value) { return new FloatTag(value); }

    public byte getId() { return TAG_FLOAT; }
    public Number getAsNumber() { return value; }
    public void write(DataOutput out) throws IOException { out.writeFloat(value); }
}
