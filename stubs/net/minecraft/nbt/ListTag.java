// Stand-in for Minecraft's ListTag: the members Valvilor uses, plain behaviour.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type;

    public ListTag() { }

    public byte getId() { return TAG_LIST; }
    public byte getElementType() { return type; }

    public Tag get(int i) { return list.get(i); }
    public int size() { return list.size(); }

    public Tag set(int i, Tag t) {
        check(t);
        return list.set(i, t);
    }
    public void add(int i, Tag t) {
        check(t);
        list.add(i, t);
    }
    public Tag remove(int i) {
        Tag t = list.remove(i);
        if (list.isEmpty()) type = TAG_END;
        return t;
    }
    private void check(Tag t) {
        if (t.getId() == TAG_END) throw new UnsupportedOperationException("End tag in a list");
        if (type == TAG_END || list.isEmpty()) type = t.getId();
        else if (type != t.getId()) throw new UnsupportedOperationException("Mixed tag types in a list: " + type + " / " + t.getId());
    }

    public String m_128778_(int i) { return i >= 0 && i < size() && get(i) instanceof StringTag s ? s.getAsString() : ""; }
    public CompoundTag getCompound(int i) { return i >= 0 && i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
    public ListTag getList(int i) { return i >= 0 && i < size() && get(i) instanceof ListTag l ? l : new ListTag(); }
    public int getInt(int i) { return i >= 0 && i < size() && get(i) instanceof IntTag n ? n.getAsInt() : 0; }
    public double getDouble(int i) { return i >= 0 && i < size() && get(i) instanceof DoubleTag n ? n.getAsDouble() : 0; }
    public float getFloat(int i) { return i >= 0 && i < size() && get(i) instanceof FloatTag n ? n.getAsFloat() : 0; }

    public Tag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag t : list) copy.add(t.m_6426_());
        copy.type = type;
        return copy;
    }

    public void write(DataOutput out) throws IOException {
        out.writeByte(list.isEmpty() ? TAG_END : type);
        out.writeInt(list.size());
        for (Tag t : list) t.write(out);
    }

    void setType(byte type) { this.type = type; }

    @Override public boolean equals(Object o) { return o instanceof ListTag l && l.list.equals(list); }
    @Override public int hashCode() { return list.hashCode(); }
    /**
     * Separates elements with a comma and space, while Minecraft's SNBT form uses a bare comma.
     */
    @Override public String toString() { return list.toString(); }
}
