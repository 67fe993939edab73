// Stand-in for Minecraft's ListTag: the members Valvilor uses, plain behaviour.
package net.minecraft.nbt;

import java.util.AbstractList;

public class ListTag extends AbstractList<Tag> implements Tag {
    public String m_128778_(int p0) { return null; }
    public Tag get(int i) { return null; }
    public int size() { return 0; }
}
