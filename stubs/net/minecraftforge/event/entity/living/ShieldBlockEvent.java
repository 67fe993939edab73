// Stand-in for Forge's ShieldBlockEvent: the members Valvilor uses, plain behaviour.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;

public class ShieldBlockEvent extends LivingEvent {
    public DamageSource getDamageSource() { return null; }
    public float getBlockedDamage() { return 0; }
}
