// Stand-in for Minecraft's Holder: the members Valvilor uses, plain behaviour.
package net.minecraft.core;

import net.minecraft.tags.TagKey;

public interface Holder<T> {
    default boolean m_203656_(TagKey<T> p0) { return false; }
    default T m_203334_() { return null; }
}
