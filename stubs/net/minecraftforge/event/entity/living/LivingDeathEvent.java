// Stand-in for Forge's LivingDeathEvent: the members Valvilor uses, plain behaviour.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;

public class LivingDeathEvent extends LivingEvent {
    public DamageSource getSource() { return null; }
}
