// Stand-in for Minecraft's MobEffect: the members Valvilor uses, plain behaviour.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
    public void m_6742_(LivingEntity p0, int p1) { }
    public boolean m_19486_() { return false; }
    public boolean m_6584_(int p0, int p1) { return false; }
    protected MobEffect(MobEffectCategory category, int color) { }
}
