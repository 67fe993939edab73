// Stand-in for Minecraft's AbstractHurtingProjectile: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractHurtingProjectile extends Projectile {
    public double f_36813_;
    public double f_36814_;
    public double f_36815_;

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) { super(type, level); }

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, LivingEntity shooter, double dx, double dy, double dz, Level level) {
        this(type, level);
        m_7678_(shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), shooter.m_146908_(), shooter.m_146909_());
        m_5602_(shooter);
        double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (len != 0.0) {
            f_36813_ = dx / len * 0.1;
            f_36814_ = dy / len * 0.1;
            f_36815_ = dz / len * 0.1;
        }
    }

    /**
     * This returns null, so no trail particle is ever spawned; Minecraft's version returns smoke.
     */
    protected ParticleOptions m_5967_() { return null; }

    @Override
    protected boolean m_5603_(Entity target) { return super.m_5603_(target) && !target.f_19794_; }

    @Override
    public void m_8119_() {
        Entity owner = m_19749_();
        if (!m_9236_().f_46443_ && owner != null && owner.m_213877_()) {
            m_146870_();
            return;
        }
        super.m_8119_();
        impact(hitAlongMotion());
        if (m_213877_()) return;
        Vec3 v = m_20184_();
        double x = m_20185_() + v.f_82479_, y = m_20186_() + v.f_82480_, z = m_20189_() + v.f_82481_;
        // Drag is applied before the power is added; Minecraft adds the power first and then
        // scales the sum.
        m_20256_(v.m_82490_(m_20069_() ? 0.8 : 0.95).m_82520_(f_36813_, f_36814_, f_36815_));
        if (m_5967_() != null) m_9236_().m_7106_(m_5967_(), x, y + 0.5, z, 0.0, 0.0, 0.0);
        m_6034_(x, y, z);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Saved as three separate doubles; Minecraft stores them as a three-element "power" list.
        tag.putDouble("xPower", f_36813_);
        tag.putDouble("yPower", f_36814_);
        tag.putDouble("zPower", f_36815_);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        f_36813_ = tag.getDouble("xPower");
        f_36814_ = tag.getDouble("yPower");
        f_36815_ = tag.getDouble("zPower");
    }
}
