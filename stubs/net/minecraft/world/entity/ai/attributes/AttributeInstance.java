// Stand-in for Minecraft's AttributeInstance: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.ai.attributes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

public class AttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private final Set<UUID> permanent = new HashSet<>();
    private final Consumer<AttributeInstance> onDirty;
    private double baseValue;
    private boolean dirty = true;
    private double cachedValue;

    public AttributeInstance(Attribute attribute, Consumer<AttributeInstance> onDirty) {
        this.attribute = attribute;
        this.onDirty = onDirty;
        this.baseValue = attribute.getDefaultValue();
    }

    public Attribute getAttribute() { return attribute; }
    public double m_22115_() { return baseValue; }

    public void m_22100_(double value) {
        if (value == baseValue) return;
        baseValue = value;
        setDirty();
    }

    public Collection<AttributeModifier> getModifiers() { return new ArrayList<>(modifiers.values()); }
    public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }

    public void m_22118_(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.getId(), modifier) != null)
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        setDirty();
    }

    public void m_22120_(UUID id) {
        permanent.remove(id);
        if (modifiers.remove(id) != null) setDirty();
    }

    public double getValue() {
        if (dirty) {
            cachedValue = calculateValue();
            dirty = false;
        }
        return cachedValue;
    }

    private double calculateValue() {
        double base = baseValue;
        for (AttributeModifier m : modifiers.values())
            if (m.getOperation() == AttributeModifier.Operation.ADDITION) base += m.getAmount();
        double value = base;
        for (AttributeModifier m : modifiers.values())
            if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_BASE) value += base * m.getAmount();
        for (AttributeModifier m : modifiers.values())
            if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_TOTAL) value *= 1.0 + m.getAmount();
        return attribute.sanitizeValue(value);
    }

    private void setDirty() {
        dirty = true;
        if (onDirty != null) onDirty.accept(this);
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("Name", String.valueOf(net.minecraftforge.registries.ForgeRegistries.ATTRIBUTES.getKey(attribute)));
        tag.putDouble("Base", baseValue);
        ListTag list = new ListTag();
        // Only modifiers restored by load enter permanent, since no member here adds a permanent
        // modifier; Minecraft's addPermanentModifier also feeds this list.
        for (UUID id : permanent) list.add(modifiers.get(id).save());
        if (!list.isEmpty()) tag.m_128365_("Modifiers", list);
        return tag;
    }

    public void load(CompoundTag tag) {
        baseValue = tag.getDouble("Base");
        if (tag.m_128425_("Modifiers", 9)) {
            ListTag list = tag.m_128437_("Modifiers", 10);
            for (int i = 0; i < list.size(); i++) {
                AttributeModifier m = AttributeModifier.load(list.getCompound(i));
                modifiers.put(m.getId(), m);
                permanent.add(m.getId());
            }
        }
        setDirty();
    }
}
