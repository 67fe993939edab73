// Stand-in for Mojang's Codec: the members Valvilor uses, plain behaviour.
package com.mojang.serialization;

public interface Codec<A> {
    Codec<Integer> INT = null;
    Codec<Float> FLOAT = null;
    static Codec<Integer> intRange(int minInclusive, int maxInclusive) { return null; }
    default MapCodec<A> fieldOf(String name) { return null; }
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) { return null; }
}
