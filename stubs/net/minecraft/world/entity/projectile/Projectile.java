// Stand-in for Minecraft's Projectile: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.projectile;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TraceableEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

public abstract class Projectile extends Entity implements TraceableEntity {
    private UUID ownerUUID;
    private Entity cachedOwner;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public void m_5602_(Entity owner) {
        cachedOwner = owner;
        ownerUUID = owner == null ? null : owner.m_20148_();
    }

    @Override
    public Entity m_19749_() {
        if (cachedOwner != null && !cachedOwner.m_213877_()) return cachedOwner;
        if (ownerUUID != null && m_9236_() instanceof ServerLevel level) cachedOwner = level.m_8791_(ownerUUID);
        return cachedOwner;
    }

    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 v = new Vec3(x, y, z).m_82541_().m_82520_(f_19796_.m_188583_() * 0.0075 * inaccuracy, f_19796_.m_188583_() * 0.0075 * inaccuracy,
                f_19796_.m_188583_() * 0.0075 * inaccuracy).m_82490_(velocity);
        m_20256_(v);
        m_146922_((float) (Math.atan2(v.f_82479_, v.f_82481_) * 180.0 / Math.PI));
        m_146926_((float) (Math.atan2(v.f_82480_, v.m_165924_()) * 180.0 / Math.PI));
        f_19859_ = m_146908_();
        f_19860_ = m_146909_();
    }

    public void m_37251_(Entity shooter, float xRot, float yRot, float pitchOffset, float velocity, float inaccuracy) {
        float rad = (float) Math.PI / 180.0F;
        double x = -Math.sin(yRot * rad) * Math.cos(xRot * rad), y = -Math.sin((xRot + pitchOffset) * rad), z = Math.cos(yRot * rad) * Math.cos(xRot * rad);
        m_6686_(x, y, z, velocity, inaccuracy);
        Vec3 s = shooter.m_20184_();
        m_20256_(m_20184_().m_82520_(s.f_82479_, shooter.m_20096_() ? 0.0 : s.f_82480_, s.f_82481_));
    }

    protected boolean m_5603_(Entity target) {
        if (target.m_5833_() || !target.m_6084_() || !target.m_6087_()) return false;
        Entity owner = m_19749_();
        return owner == null || leftOwner || target != owner && !owner.m_20365_(target);
    }

    protected HitResult hitAlongMotion() {
        Entity owner = m_19749_();
        if (!leftOwner && (owner == null || !owner.m_20191_().m_82400_(1.0).intersects(m_20191_()))) leftOwner = true;
        Vec3 from = m_20182_(), to = from.m_82549_(m_20184_());
        HitResult hit = m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (hit.m_6662_() != HitResult.Type.MISS) to = hit.m_82450_();
        double best = Double.MAX_VALUE;
        AABB sweep = m_20191_().m_82369_(m_20184_()).m_82400_(1.0);
        for (Entity e : m_9236_().m_6249_(this, sweep, this::m_5603_)) {
            Vec3 at = e.m_20191_().m_82400_(0.3).clip(from, to).orElse(null);
            if (at == null) continue;
            double d = from.m_82557_(at);
            if (d < best) {
                best = d;
                hit = new EntityHitResult(e, at);
            }
        }
        return hit;
    }

    protected boolean impact(HitResult hit) {
        if (hit.m_6662_() == HitResult.Type.MISS || MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(this, hit))) return false;
        m_6532_(hit);
        return true;
    }

    /**
     * Only dispatches on the hit type; Minecraft also emits a projectile-land game event.
     */
    protected void m_6532_(HitResult result) {
        if (result instanceof EntityHitResult e) m_5790_(e);
        else if (result instanceof BlockHitResult b) m_8060_(b);
    }

    protected void m_5790_(EntityHitResult result) { }
    /**
     * Empty here; in Minecraft a block hit also calls the struck block state's projectile-hit
     * handler.
     */
    protected void m_8060_(BlockHitResult result) { }

    @Override
    protected void m_7380_(CompoundTag tag) {
        if (ownerUUID != null) tag.m_128362_("Owner", ownerUUID);
        // Written even when false; Minecraft writes LeftOwner only when true and also saves
        // whether the projectile has been shot.
        tag.m_128379_("LeftOwner", leftOwner);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128403_("Owner")) ownerUUID = tag.m_128342_("Owner");
        leftOwner = tag.m_128471_("LeftOwner");
    }
}
