// Stand-in for Forge's Lazy: the members Valvilor uses, plain behaviour.
package net.minecraftforge.common.util;

import java.util.function.Supplier;

public class Lazy<T> implements Supplier<T> {
    public static <T> Lazy<T> of(Supplier<T> supplier) { return null; }
    public T get() { return null; }
}
