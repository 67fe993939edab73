// Stand-in for Minecraft's DamageSources: the members Valvilor uses, plain behaviour.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Fireball;

public class DamageSources {
    public DamageSource m_269036_(Entity p0, Entity p1) { return null; }
    public DamageSource m_269453_(Fireball p0, Entity p1) { return null; }
    public DamageSource m_269109_() { return null; }
    public DamageSource m_269104_(Entity p0, Entity p1) { return null; }
    public DamageSource m_269425_() { return null; }
    public DamageSource m_269333_(LivingEntity p0) { return null; }
    public DamageSource m_269549_() { return null; }
    public DamageSource m_269075_(Player p0) { return null; }
    public DamageSource m_269374_(Entity p0) { return null; }
    public DamageSource m_269390_(Entity p0, Entity p1) { return null; }
}
