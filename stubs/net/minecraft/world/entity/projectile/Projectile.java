// Stand-in for Minecraft's Projectile: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TraceableEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public abstract class Projectile extends Entity implements TraceableEntity {
    protected boolean m_5603_(Entity p0) { return false; }
    protected void m_6532_(HitResult p0) { }
    protected void m_8060_(BlockHitResult p0) { }
    protected void m_5790_(EntityHitResult p0) { }
    public void m_5602_(Entity p0) { }
    public void m_6686_(double p0, double p1, double p2, float p3, float p4) { }
    public void m_37251_(Entity p0, float p1, float p2, float p3, float p4, float p5) { }
    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }
}
