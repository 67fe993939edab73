// Stand-in for Mojang's MapCodec: the members Valvilor uses, plain behaviour.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Map;
import java.util.function.Function;

/**
 * Decode-only and throwing here; the library's MapCodec also encodes and returns DataResult
 * errors.
 */
public abstract class MapCodec<A> {
    public abstract A decode(Map<String, ?> map);

    public static <A> MapCodec<A> of(Function<Map<String, ?>, A> decoder) {
        return new MapCodec<>() {
            public A decode(Map<String, ?> map) { return decoder.apply(map); }
        };
    }

    public Codec<A> codec() {
        return v -> {
            if (v instanceof Map<?, ?> m) {
                @SuppressWarnings("unchecked") Map<String, ?> map = (Map<String, ?>) m;
                return decode(map);
            }
            throw new IllegalArgumentException("Not a map: " + v);
        };
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this, getter); }
}
