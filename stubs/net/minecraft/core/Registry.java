// Stand-in for Minecraft's Registry: the members Valvilor uses, plain behaviour.
package net.minecraft.core;

public interface Registry<T> extends Iterable<T> {
    Holder<T> m_263177_(T value);
}
