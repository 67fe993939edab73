// Stand-in for Minecraft's NbtIo: binary NBT (plain or gzip) read and written, plain behaviour.
package net.minecraft.nbt;

import java.io.*;
import java.util.zip.GZIPInputStream;

public class NbtIo {
    public static CompoundTag readCompressed(InputStream in) throws IOException {
        // Leaves the given stream open, while Minecraft closes the gzip wrapper, and with it the
        // stream, once the tag is read.
        return read(new DataInputStream(new BufferedInputStream(new GZIPInputStream(in))));
    }

    public static CompoundTag read(DataInput in) throws IOException {
        byte id = in.readByte();
        if (id != Tag.TAG_COMPOUND) throw new IOException("Root tag must be a compound, got " + id);
        in.readUTF();
        return (CompoundTag) readTag(id, in, 0);
    }

    public static void write(CompoundTag tag, DataOutput out) throws IOException {
        out.writeByte(Tag.TAG_COMPOUND);
        out.writeUTF("");
        tag.write(out);
    }

    static Tag readTag(byte id, DataInput in, int depth) throws IOException {
        if (depth > 512) throw new IOException("NBT nested too deep");
        switch (id) {
            case Tag.TAG_BYTE: return ByteTag.valueOf(in.readByte());
            case Tag.TAG_SHORT: return ShortTag.valueOf(in.readShort());
            case Tag.TAG_INT: return IntTag.valueOf(in.readInt());
            case Tag.TAG_LONG: return LongTag.valueOf(in.readLong());
            case Tag.TAG_FLOAT: return FloatTag.valueOf(in.readFloat());
            case Tag.TAG_DOUBLE: return DoubleTag.valueOf(in.readDouble());
            case Tag.TAG_STRING: return StringTag.m_129297_(in.readUTF());
            case Tag.TAG_BYTE_ARRAY: {
                byte[] a = new byte[in.readInt()];
                in.readFully(a);
                return new ByteArrayTag(a);
            }
            case Tag.TAG_INT_ARRAY: {
                int[] a = new int[in.readInt()];
                for (int i = 0; i < a.length; i++) a[i] = in.readInt();
                return new IntArrayTag(a);
            }
            case Tag.TAG_LONG_ARRAY: {
                long[] a = new long[in.readInt()];
                for (int i = 0; i < a.length; i++) a[i] = in.readLong();
                return new LongArrayTag(a);
            }
            case Tag.TAG_LIST: {
                byte type = in.readByte();
                int n = in.readInt();
                ListTag list = new ListTag();
                // A type byte of 0 with a nonzero count fails here as an unknown tag id, while
                // Minecraft rejects it as a list missing its type.
                for (int i = 0; i < n; i++) list.add(readTag(type, in, depth + 1));
                list.setType(type);
                return list;
            }
            case Tag.TAG_COMPOUND: {
                CompoundTag c = new CompoundTag();
                for (byte t; (t = in.readByte()) != Tag.TAG_END; ) {
                    String key = in.readUTF();
                    c.m_128365_(key, readTag(t, in, depth + 1));
                }
                return c;
            }
            default: throw new IOException("Unknown NBT tag id " + id);
        }
    }
}
