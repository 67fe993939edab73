// Stand-in for Minecraft's EnumProperty: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block.state.properties;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class EnumProperty<T extends Enum<T>> extends Property<T> {
    private final List<T> values;

    protected EnumProperty(String name, Class<T> clazz, Collection<T> values) {
        super(name, clazz);
        this.values = List.copyOf(values);
    }

    @SafeVarargs
    public static <T extends Enum<T>> EnumProperty<T> create(String name, Class<T> clazz, T... values) {
        return new EnumProperty<>(name, clazz, Arrays.asList(values.length == 0 ? clazz.getEnumConstants() : values));
    }

    @Override public Collection<T> getPossibleValues() { return values; }
    /**
     * Uses the lower-cased constant name; Minecraft uses the value's StringRepresentable
     * serialized name.
     */
    @Override public String getName(T value) { return value.name().toLowerCase(Locale.ROOT); }
}
