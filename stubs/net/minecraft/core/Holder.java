// Stand-in for Minecraft's Holder: the members Valvilor uses, plain behaviour.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    boolean m_203656_(TagKey<T> tag);
    T m_203334_();

    /**
     * A Reference with no key, unlike Minecraft's separate Direct holder; tag checks on it give
     * false.
     */
    static <T> Holder<T> direct(T value) { return new Reference<>(null, value); }

    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;

        public Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public ResourceKey<T> key() { return key; }
        public T m_203334_() { return value; }
        public boolean m_203656_(TagKey<T> tag) { return key != null && tag.contains(key.location()); }

        @Override public boolean equals(Object o) {
            return o instanceof Reference<?> r && (key != null ? key.equals(r.key) : r.key == null && value == r.value);
        }
        @Override public int hashCode() { return key != null ? key.hashCode() : System.identityHashCode(value); }
        @Override public String toString() { return "Holder[" + (key != null ? key.location() : value) + "]"; }
    }
}
