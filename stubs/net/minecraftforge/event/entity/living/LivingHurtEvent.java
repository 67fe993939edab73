// Stand-in for Forge's LivingHurtEvent: the members Valvilor uses, plain behaviour.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;

public class LivingHurtEvent extends LivingEvent {
    public DamageSource getSource() { return null; }
    public float getAmount() { return 0; }
    public void setAmount(float amount) { }
}
