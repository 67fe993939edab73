// Stand-in for Minecraft's StateDefinition: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S extends StateHolder<O, S>> {
    private final O owner;
    private final List<Property<?>> properties;
    private final List<S> states = new ArrayList<>();

    private StateDefinition(O owner, List<Property<?>> properties, Factory<O, S> factory) {
        this.owner = owner;
        this.properties = List.copyOf(properties);
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (Property<?> p : properties) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> c : combos) {
                for (Comparable<?> v : p.getPossibleValues()) {
                    Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(c);
                    m.put(p, v);
                    next.add(m);
                }
            }
            combos = next;
        }
        Map<Map<Property<?>, Comparable<?>>, S> byValues = new HashMap<>();
        for (Map<Property<?>, Comparable<?>> c : combos) {
            S state = factory.create(owner, c);
            states.add(state);
            byValues.put(c, state);
        }
        for (S state : states) {
            for (Property<?> p : properties) {
                Map<Comparable<?>, S> row = new HashMap<>();
                for (Comparable<?> v : p.getPossibleValues()) {
                    Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(state.getValues());
                    m.put(p, v);
                    row.put(v, byValues.get(m));
                }
                state.neighbours.put(p, row);
            }
        }
    }

    public S m_61090_() { return states.get(0); }
    public O getOwner() { return owner; }

    public Property<?> getProperty(String name) {
        for (Property<?> p : properties) if (p.getName().equals(name)) return p;
        return null;
    }

    public interface Factory<O, S> {
        S create(O owner, Map<Property<?>, Comparable<?>> values);
    }

    public static class Builder<O, S extends StateHolder<O, S>> {
        private final O owner;
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        public Builder(O owner) { this.owner = owner; }

        /**
         * Only duplicate names are rejected here; Minecraft's builder also throws for a name that
         * fails its naming pattern or for a property with one or no possible values.
         */
        public StateDefinition.Builder<O, S> m_61104_(Property<?>... props) {
            for (Property<?> p : props) {
                if (properties.containsKey(p.getName())) throw new IllegalArgumentException(owner + " has duplicate property " + p.getName());
                properties.put(p.getName(), p);
            }
            return this;
        }

        public StateDefinition<O, S> create(Factory<O, S> factory) {
            // Properties keep the order they were added in, so states follow that order; Minecraft
            // sorts properties by name before building states.
            return new StateDefinition<>(owner, new ArrayList<>(properties.values()), factory);
        }
    }
}
