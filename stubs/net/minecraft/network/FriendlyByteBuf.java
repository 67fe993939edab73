// Stand-in for Minecraft's FriendlyByteBuf: the members Valvilor uses, plain behaviour.
package net.minecraft.network;

import java.util.Arrays;

public class FriendlyByteBuf {
    private byte[] data;
    private int readerIndex, writerIndex;

    public FriendlyByteBuf() { this(new byte[64], 0); }
    public FriendlyByteBuf(byte[] bytes) { this(bytes.clone(), bytes.length); }
    private FriendlyByteBuf(byte[] data, int writerIndex) { this.data = data; this.writerIndex = writerIndex; }

    public int readerIndex() { return readerIndex; }
    public int writerIndex() { return writerIndex; }
    public int readableBytes() { return writerIndex - readerIndex; }

    private void ensure(int n) {
        if (writerIndex + n > data.length) data = Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + n));
    }
    private void need(int n) {
        if (readableBytes() < n) throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(" + n + ") exceeds writerIndex(" + writerIndex + ")");
    }

    public FriendlyByteBuf writeByte(int v) { ensure(1); data[writerIndex++] = (byte) v; return this; }
    public byte readByte() { need(1); return data[readerIndex++]; }
    public FriendlyByteBuf writeBoolean(boolean v) { return writeByte(v ? 1 : 0); }
    public boolean readBoolean() { return readByte() != 0; }
    public FriendlyByteBuf writeShort(int v) { return writeByte(v >> 8).writeByte(v); }
    public short readShort() { return (short) ((readByte() & 0xFF) << 8 | readByte() & 0xFF); }
    public FriendlyByteBuf writeInt(int v) { return writeShort(v >> 16).writeShort(v); }
    public int readInt() { return (readShort() & 0xFFFF) << 16 | readShort() & 0xFFFF; }
    public FriendlyByteBuf writeLong(long v) { return writeInt((int) (v >> 32)).writeInt((int) v); }
    public long readLong() { return (long) readInt() << 32 | readInt() & 0xFFFFFFFFL; }
    public FriendlyByteBuf writeFloat(float v) { return writeInt(Float.floatToIntBits(v)); }
    public float readFloat() { return Float.intBitsToFloat(readInt()); }
    public FriendlyByteBuf writeDouble(double v) { return writeLong(Double.doubleToLongBits(v)); }
    public double readDouble() { return Double.longBitsToDouble(readLong()); }

    public FriendlyByteBuf m_130130_(int v) {
        while ((v & ~0x7F) != 0) {
            writeByte(v & 0x7F | 0x80);
            v >>>= 7;
        }
        return writeByte(v);
    }
    public int m_130242_() {
        int v = 0;
        for (int shift = 0; ; shift += 7) {
            // Throws IllegalStateException past five bytes, while Minecraft throws a plain
            // RuntimeException with this message.
            if (shift >= 35) throw new IllegalStateException("VarInt too big");
            byte b = readByte();
            v |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return v;
        }
    }

}
