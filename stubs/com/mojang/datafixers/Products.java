// Stand-in for Mojang's Products: the members Valvilor uses, plain behaviour.
package com.mojang.datafixers;

import com.mojang.datafixers.util.Function5;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.BiFunction;
import java.util.function.Function;

public class Products {

    public record P2<O, T1, T2>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2) {
        /**
         * Ignores instance and decodes only, getter set to identity; the library's apply also
         * encodes each field through its getter.
         */
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, BiFunction<T1, T2, O> function) {
            return new RecordCodecBuilder<>(MapCodec.of(m -> function.apply(t1.field().decode(m), t2.field().decode(m))), Function.identity());
        }
    }

    public record P5<O, T1, T2, T3, T4, T5>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3,
            RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5) {
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, Function5<T1, T2, T3, T4, T5, O> function) {
            return new RecordCodecBuilder<>(MapCodec.of(m -> function.apply(t1.field().decode(m), t2.field().decode(m),
                    t3.field().decode(m), t4.field().decode(m), t5.field().decode(m))), Function.identity());
        }
    }
}
