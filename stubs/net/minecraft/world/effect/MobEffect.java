// Stand-in for Minecraft's MobEffect: the members Valvilor uses, plain behaviour.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffect {
    private final MobEffectCategory category;
    private final int color;
    private final Map<Attribute, AttributeModifier> modifiers = new LinkedHashMap<>();

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    public void m_6742_(LivingEntity entity, int amplifier) { }

    public boolean m_6584_(int duration, int amplifier) { return false; }

    public boolean m_19486_() { return category == MobEffectCategory.BENEFICIAL; }
    public int getColor() { return color; }

    public String getDescriptionId() {
        ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(this);
        // An unregistered effect gives effect.unregistered here, where Minecraft gives
        // effect.unregistered_sadface. Minecraft also caches the id after the first call.
        return id == null ? "effect.unregistered" : "effect." + id.getNamespace() + "." + id.getPath().replace('/', '.');
    }

    public MobEffect addAttributeModifier(Attribute attribute, String uuid, double amount, AttributeModifier.Operation op) {
        modifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), "effect", amount, op));
        return this;
    }

    public void addAttributeModifiers(LivingEntity entity, int amplifier) {
        for (Map.Entry<Attribute, AttributeModifier> e : modifiers.entrySet()) {
            AttributeInstance inst = entity.m_21051_(e.getKey());
            if (inst == null) continue;
            AttributeModifier m = e.getValue();
            inst.m_22120_(m.getId());
            inst.m_22118_(new AttributeModifier(m.getId(), getDescriptionId() + " " + amplifier, m.getAmount() * (amplifier + 1), m.getOperation()));
        }
    }

    public void removeAttributeModifiers(LivingEntity entity, int amplifier) {
        for (Map.Entry<Attribute, AttributeModifier> e : modifiers.entrySet()) {
            AttributeInstance inst = entity.m_21051_(e.getKey());
            if (inst != null) inst.m_22120_(e.getValue().getId());
        }
    }

    @Override public String toString() { return getDescriptionId(); }
}
