// Stand-in for Minecraft's NumericTag: numbers in NBT (byte, short, int, long, float, double), plain behaviour.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    public abstract Number getAsNumber();
    public byte getAsByte() { return getAsNumber().byteValue(); }
    public short getAsShort() { return getAsNumber().shortValue(); }
    public int getAsInt() { return getAsNumber().intValue(); }
    public long getAsLong() { return getAsNumber().longValue(); }
    public float getAsFloat() { return getAsNumber().floatValue(); }
    public double getAsDouble() { return getAsNumber().doubleValue(); }
    public Tag m_6426_() { return this; }
    @Override public boolean equals(Object o) { return o != null && o.getClass() == getClass() && ((NumericTag) o).getAsNumber().equals(getAsNumber()); }
    @Override public int hashCode() { return getAsNumber().hashCode(); }
    /**
     * Bare number; Minecraft appends a type suffix, as in 1b, 3L or 1.5d.
     */
    @Override public String toString() { return getAsNumber().toString(); }
}
