// Stand-in for Mojang's RecordCodecBuilder: the members Valvilor uses, plain behaviour.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    public static <O> Codec<O> create(Function<RecordCodecBuilder.Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) { return null; }

    public static final class Instance<O> {
        public <T1, T2> Products.P2<O, T1, T2> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2) { return null; }
    public <T1, T2, T3, T4, T5> Products.P5<O, T1, T2, T3, T4, T5> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5) { return null; }
    }
}
