// Stand-in for Minecraft's Fireball: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Fireball extends AbstractHurtingProjectile {
    private ItemStack item = ItemStack.f_41583_;

    public Fireball(EntityType<? extends Fireball> type, Level level) { super(type, level); }
    public Fireball(EntityType<? extends Fireball> type, LivingEntity shooter, double dx, double dy, double dz, Level level) { super(type, shooter, dx, dy, dz, level); }

    public void m_37010_(ItemStack stack) { item = stack.m_41777_(); }
    /**
     * Empty until set here; Minecraft's Fireball returns a fire charge when no item is stored.
     */
    public ItemStack getItem() { return item; }
}
