// Stand-in for Minecraft's AttributeModifier: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;

public class AttributeModifier {
    private final UUID id;
    private final String name;
    private final double amount;
    private final Operation operation;

    public AttributeModifier(UUID id, String name, double amount, AttributeModifier.Operation operation) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }

    public AttributeModifier(String name, double amount, Operation operation) {
        this(UUID.randomUUID(), name, amount, operation);
    }

    public UUID getId() { return id; }
    public String getName() { return name; }
    public double getAmount() { return amount; }
    public Operation getOperation() { return operation; }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("Name", name);
        tag.putDouble("Amount", amount);
        tag.m_128405_("Operation", operation.ordinal());
        tag.m_128362_("UUID", id);
        return tag;
    }

    /**
     * An out-of-range operation number is clamped to the range 0 to 2 here, whereas Minecraft
     * rejects it, logs a warning and returns null.
     */
    public static AttributeModifier load(CompoundTag tag) {
        return new AttributeModifier(tag.m_128342_("UUID"), tag.m_128461_("Name"), tag.getDouble("Amount"),
                Operation.values()[Math.max(0, Math.min(2, tag.m_128451_("Operation")))]);
    }

    @Override public boolean equals(Object o) { return o instanceof AttributeModifier m && id.equals(m.id); }
    @Override public int hashCode() { return id.hashCode(); }
    @Override public String toString() { return "AttributeModifier{" + amount + ", " + operation + ", " + name + ", " + id + "}"; }

    public enum Operation {
        ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL;
    }
}
