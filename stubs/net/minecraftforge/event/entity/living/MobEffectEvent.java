// Stand-in for Forge's MobEffectEvent: the members Valvilor uses, plain behaviour.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectEvent extends LivingEvent {
    private final MobEffectInstance effect;

    public MobEffectEvent(LivingEntity entity, MobEffectInstance effect) { super(entity); this.effect = effect; }

    public MobEffectInstance getEffectInstance() { return effect; }

    public static class Applicable extends MobEffectEvent {
        public Applicable(LivingEntity entity, MobEffectInstance effect) { super(entity, effect); }
    }
}
