// Stand-in for Minecraft's AttributeSupplier: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeSupplier {
    private final Map<Attribute, Double> values;

    private AttributeSupplier(Map<Attribute, Double> values) { this.values = Map.copyOf(values); }

    public AttributeInstance createInstance(Attribute attribute, java.util.function.Consumer<AttributeInstance> onDirty) {
        if (!values.containsKey(attribute)) return null;
        AttributeInstance instance = new AttributeInstance(attribute, onDirty);
        instance.m_22100_(values.get(attribute));
        return instance;
    }

    public static AttributeSupplier.Builder builder() { return new Builder(); }

    public static class Builder {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();

        public Builder() { }
        public Builder(AttributeSupplier from) { values.putAll(from.values); }

        public AttributeSupplier.Builder add(Attribute attribute) { return m_22268_(attribute, attribute.getDefaultValue()); }

        public AttributeSupplier.Builder m_22268_(Attribute attribute, double value) {
            if (attribute == null) throw new NullPointerException("attribute");
            values.put(attribute, value);
            return this;
        }

        /**
         * Unlike Minecraft, the builder stays usable after this, and later changes don't reach
         * suppliers already built.
         */
        public AttributeSupplier m_22265_() { return new AttributeSupplier(values); }
    }
}
