// Stand-in for Mojang's Products: the members Valvilor uses, plain behaviour.
package com.mojang.datafixers;

import com.mojang.datafixers.util.Function5;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.BiFunction;

public class Products {

    public static final class P2<O, T1, T2> {
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, BiFunction<T1, T2, O> function) { return null; }
    }

    public static final class P5<O, T1, T2, T3, T4, T5> {
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, Function5<T1, T2, T3, T4, T5, O> function) { return null; }
    }
}
