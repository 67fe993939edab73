// Stand-in for Mojang's Pair: the members Valvilor uses, plain behaviour.
package com.mojang.datafixers.util;

public class Pair<F, S> {
    public static <F, S> Pair<F, S> of(F first, S second) { return null; }
    public F getFirst() { return null; }
    public S getSecond() { return null; }
}
