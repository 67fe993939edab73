// Stand-in for Minecraft's FriendlyByteBuf: the members Valvilor uses, plain behaviour.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;

public class FriendlyByteBuf {
    private byte[] data;
    private int readerIndex, writerIndex;

    public FriendlyByteBuf() { this(new byte[64], 0); }
    public FriendlyByteBuf(byte[] bytes) { this(bytes.clone(), bytes.length); }
    private FriendlyByteBuf(byte[] data, int writerIndex) { this.data = data; this.writerIndex = writerIndex; }

    public int readerIndex() { return readerIndex; }
    public int writerIndex() { return writerIndex; }
    public int readableBytes() { return writerIndex - readerIndex; }
    public boolean isReadable() { return readableBytes() > 0; }
    public byte[] toByteArray() { return Arrays.copyOfRange(data, readerIndex, writerIndex); }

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

    public FriendlyByteBuf writeBytes(byte[] b) {
        ensure(b.length);
        System.arraycopy(b, 0, data, writerIndex, b.length);
        writerIndex += b.length;
        return this;
    }
    public byte[] readBytes(int n) {
        need(n);
        byte[] b = Arrays.copyOfRange(data, readerIndex, readerIndex + n);
        readerIndex += n;
        return b;
    }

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
            if (shift >= 35) throw new IllegalStateException("VarInt too big");
            byte b = readByte();
            v |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return v;
        }
    }

    public FriendlyByteBuf writeUUID(UUID id) { return writeLong(id.getMostSignificantBits()).writeLong(id.getLeastSignificantBits()); }
    public UUID readUUID() { return new UUID(readLong(), readLong()); }
    public FriendlyByteBuf writeBlockPos(BlockPos pos) { return writeLong(pos.asLong()); }
    public BlockPos readBlockPos() { return BlockPos.of(readLong()); }

    public FriendlyByteBuf writeUtf(String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        return m_130130_(b.length).writeBytes(b);
    }
    public String readUtf() { return new String(readBytes(m_130242_()), StandardCharsets.UTF_8); }
    public FriendlyByteBuf writeResourceLocation(ResourceLocation id) { return writeUtf(id.toString()); }
    public ResourceLocation readResourceLocation() { return new ResourceLocation(readUtf()); }
    public FriendlyByteBuf writeEnum(Enum<?> e) { return m_130130_(e.ordinal()); }
    public <T extends Enum<T>> T readEnum(Class<T> type) { return type.getEnumConstants()[m_130242_()]; }

    public FriendlyByteBuf writeNbt(CompoundTag tag) {
        if (tag == null) return writeByte(0);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            NbtIo.write(tag, new DataOutputStream(out));
            return writeBytes(out.toByteArray());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
    public CompoundTag readNbt() {
        need(1);
        if (data[readerIndex] == 0) { readerIndex++; return null; }
        try {
            ByteArrayInputStream in = new ByteArrayInputStream(data, readerIndex, readableBytes());
            int before = in.available();
            CompoundTag tag = NbtIo.read(new DataInputStream(in));
            readerIndex += before - in.available();
            return tag;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
