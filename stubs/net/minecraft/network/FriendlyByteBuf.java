// Stand-in for Minecraft's FriendlyByteBuf: the members Valvilor uses, plain behaviour.
package net.minecraft.network;

public class FriendlyByteBuf {
    public int m_130242_() { return 0; }
    public FriendlyByteBuf m_130130_(int p0) { return null; }
    public boolean readBoolean() { return false; }
    public byte readByte() { return 0; }
    public float readFloat() { return 0; }
    public long readLong() { return 0; }
    public FriendlyByteBuf writeBoolean(boolean v) { return this; }
    public FriendlyByteBuf writeByte(int v) { return this; }
    public FriendlyByteBuf writeFloat(float v) { return this; }
    public FriendlyByteBuf writeLong(long v) { return this; }
}
