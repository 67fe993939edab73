// Stand-in for Minecraft's MobEffects: the members Valvilor uses, plain behaviour.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only the effects listed here exist in this stub; Minecraft also defines others, such as instant
 * health, hunger and levitation.
 */
public class MobEffects {
    public static final MobEffect f_19596_ = register("speed", new MobEffect(MobEffectCategory.BENEFICIAL, 0x7CAFC6)
            .addAttributeModifier(Attributes.f_22279_, "5b0e8a51-1f0c-4a61-9d1e-0a6c1b7e2f01", 0.2, Operation.MULTIPLY_TOTAL));
    public static final MobEffect f_19597_ = register("slowness", new MobEffect(MobEffectCategory.HARMFUL, 0x5A6C81)
            .addAttributeModifier(Attributes.f_22279_, "5b0e8a51-1f0c-4a61-9d1e-0a6c1b7e2f02", -0.15, Operation.MULTIPLY_TOTAL));
    public static final MobEffect f_19598_ = register("haste", new MobEffect(MobEffectCategory.BENEFICIAL, 0xD9C043)
            .addAttributeModifier(Attributes.f_22283_, "5b0e8a51-1f0c-4a61-9d1e-0a6c1b7e2f03", 0.1, Operation.MULTIPLY_TOTAL));
    public static final MobEffect f_19599_ = register("mining_fatigue", new MobEffect(MobEffectCategory.HARMFUL, 0x4A4217)
            .addAttributeModifier(Attributes.f_22283_, "5b0e8a51-1f0c-4a61-9d1e-0a6c1b7e2f04", -0.1, Operation.MULTIPLY_TOTAL));
    public static final MobEffect f_19600_ = register("strength", new MobEffect(MobEffectCategory.BENEFICIAL, 0x932423)
            .addAttributeModifier(Attributes.f_22281_, "5b0e8a51-1f0c-4a61-9d1e-0a6c1b7e2f05", 3.0, Operation.ADDITION));
    public static final MobEffect f_19603_ = register("jump_boost", new MobEffect(MobEffectCategory.BENEFICIAL, 0x22FF4C));
    public static final MobEffect f_19604_ = register("nausea", new MobEffect(MobEffectCategory.HARMFUL, 0x551D4A));
    public static final MobEffect f_19605_ = register("regeneration", new Ticking(MobEffectCategory.BENEFICIAL, 0xCD5CAB, 50) {
        @Override public void m_6742_(LivingEntity e, int amp) { if (e.m_21223_() < e.m_21233_()) e.m_5634_(1.0F); }
    });
    public static final MobEffect f_19606_ = register("resistance", new MobEffect(MobEffectCategory.BENEFICIAL, 0x99453A));
    public static final MobEffect f_19607_ = register("fire_resistance", new MobEffect(MobEffectCategory.BENEFICIAL, 0xE49A3A));
    public static final MobEffect f_19608_ = register("water_breathing", new MobEffect(MobEffectCategory.BENEFICIAL, 0x2E5299));
    public static final MobEffect f_19610_ = register("blindness", new MobEffect(MobEffectCategory.HARMFUL, 0x1F1F23));
    public static final MobEffect f_19611_ = register("night_vision", new MobEffect(MobEffectCategory.BENEFICIAL, 0x1F1FA1));
    public static final MobEffect f_19613_ = register("weakness", new MobEffect(MobEffectCategory.HARMFUL, 0x484D48)
            .addAttributeModifier(Attributes.f_22281_, "5b0e8a51-1f0c-4a61-9d1e-0a6c1b7e2f06", -4.0, Operation.ADDITION));
    public static final MobEffect f_19614_ = register("poison", new Ticking(MobEffectCategory.HARMFUL, 0x4E9331, 25) {
        @Override public void m_6742_(LivingEntity e, int amp) { if (e.m_21223_() > 1.0F) e.m_6469_(e.m_269291_().m_269425_(), 1.0F); }
    });
    public static final MobEffect f_19615_ = register("wither", new Ticking(MobEffectCategory.HARMFUL, 0x352A27, 40) {
        @Override public void m_6742_(LivingEntity e, int amp) { e.m_6469_(e.m_269291_().wither(), 1.0F); }
    });
    public static final MobEffect f_19617_ = register("absorption", new MobEffect(MobEffectCategory.BENEFICIAL, 0x2552A5) {
        @Override public void addAttributeModifiers(LivingEntity e, int amp) {
            e.setAbsorptionAmount(Math.max(e.getAbsorptionAmount(), 4 * (amp + 1)));
            super.addAttributeModifiers(e, amp);
        }
        @Override public void removeAttributeModifiers(LivingEntity e, int amp) {
            e.setAbsorptionAmount(Math.max(0.0F, e.getAbsorptionAmount() - 4 * (amp + 1)));
            super.removeAttributeModifiers(e, amp);
        }
    });
    public static final MobEffect f_19619_ = register("glowing", new MobEffect(MobEffectCategory.NEUTRAL, 0x94A061));
    public static final MobEffect f_19621_ = register("luck", new MobEffect(MobEffectCategory.BENEFICIAL, 0x339900)
            .addAttributeModifier(Attributes.f_22286_, "5b0e8a51-1f0c-4a61-9d1e-0a6c1b7e2f07", 1.0, Operation.ADDITION));
    public static final MobEffect f_19591_ = register("slow_falling", new MobEffect(MobEffectCategory.BENEFICIAL, 0xFFEFD1));
    public static final MobEffect f_19592_ = register("conduit_power", new MobEffect(MobEffectCategory.BENEFICIAL, 0x1DC2D1));
    public static final MobEffect f_19593_ = register("dolphins_grace", new MobEffect(MobEffectCategory.BENEFICIAL, 0x88A3BE));
    public static final MobEffect f_216964_ = register("darkness", new MobEffect(MobEffectCategory.HARMFUL, 0x292721));

    private static MobEffect register(String id, MobEffect effect) {
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation(id), effect);
        return effect;
    }

    private static class Ticking extends MobEffect {
        private final int interval;

        Ticking(MobEffectCategory category, int color, int interval) {
            super(category, color);
            this.interval = interval;
        }

        @Override public boolean m_6584_(int duration, int amplifier) {
            int every = interval >> amplifier;
            return every <= 0 || duration % every == 0;
        }
    }
}
