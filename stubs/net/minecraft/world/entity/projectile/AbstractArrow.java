// Stand-in for Minecraft's AbstractArrow: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.projectile;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class AbstractArrow extends Projectile {
    public double m_36789_() { return 0.0; }
    protected SoundEvent m_7239_() { return null; }
    protected ItemStack m_7941_() { return null; }
    public boolean f_36703_;
    public AbstractArrow.Pickup f_36705_;
    public void m_36781_(double p0) { }
    public void m_146915_(boolean p0) { }
    public void m_36762_(boolean p0) { }
    public void m_36735_(int p0) { }
    public void m_36793_(boolean p0) { }
    public void m_36740_(SoundEvent p0) { }
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) { super(type, level); }

    public enum Pickup {
        ALLOWED, CREATIVE_ONLY, DISALLOWED;
    }
}
