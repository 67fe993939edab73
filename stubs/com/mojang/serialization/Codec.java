// Stand-in for Mojang's Codec: the members Valvilor uses, plain behaviour.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Values decode from plain Java maps, lists and numbers, and failures throw
 * IllegalArgumentException here, unlike the library, whose decode and parse take DynamicOps and
 * return a DataResult.
 */
@FunctionalInterface
public interface Codec<A> {
    Codec<Integer> INT = v -> number(v).intValue();
    Codec<Float> FLOAT = v -> number(v).floatValue();

    A decode(Object value);

    default A parse(Object input) { return decode(input instanceof JsonElement j ? plain(j) : input); }

    static Codec<Integer> intRange(int minInclusive, int maxInclusive) {
        return v -> {
            int i = INT.decode(v);
            if (i < minInclusive || i > maxInclusive) throw new IllegalArgumentException("Value " + i + " outside of range [" + minInclusive + ":" + maxInclusive + "]");
            return i;
        };
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of(map -> {
            if (!map.containsKey(name)) throw new IllegalArgumentException("No key " + name + " in " + map);
            return field(name, map.get(name));
        });
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return MapCodec.of(map -> map.get(name) == null ? defaultValue : field(name, map.get(name)));
    }

    private A field(String name, Object value) {
        try {
            return decode(value);
        } catch (RuntimeException e) {
            throw new IllegalArgumentException(name + ": " + e.getMessage(), e);
        }
    }

    private static Number number(Object v) {
        if (v instanceof Number n) return n;
        throw new IllegalArgumentException("Not a number: " + v);
    }

    static Object plain(JsonElement j) {
        if (j == null || j.isJsonNull()) return null;
        if (j.isJsonPrimitive()) {
            JsonPrimitive p = j.getAsJsonPrimitive();
            return p.isNumber() ? (Object) p.getAsNumber() : p.isBoolean() ? (Object) p.getAsBoolean() : p.getAsString();
        }
        if (j.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            j.getAsJsonArray().forEach(e -> list.add(plain(e)));
            return list;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        j.getAsJsonObject().entrySet().forEach(e -> map.put(e.getKey(), plain(e.getValue())));
        return map;
    }
}
