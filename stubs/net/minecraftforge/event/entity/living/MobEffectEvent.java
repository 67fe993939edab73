// Stand-in for Forge's MobEffectEvent: the members Valvilor uses, plain behaviour.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.effect.MobEffectInstance;

public class MobEffectEvent extends LivingEvent {
    public MobEffectInstance getEffectInstance() { return null; }

    public static class Applicable extends MobEffectEvent {
    }
}
