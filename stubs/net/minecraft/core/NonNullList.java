// Stand-in for Minecraft's NonNullList: the members Valvilor uses, plain behaviour.
package net.minecraft.core;

import java.util.AbstractList;

public class NonNullList<E> extends AbstractList<E> {
    public static <E> NonNullList<E> m_122780_(int p0, E p1) { return null; }
    public E get(int i) { return null; }
    public int size() { return 0; }
}
