// Stand-in for Minecraft's AbstractArrow: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    public boolean f_36703_;
    public AbstractArrow.Pickup f_36705_ = AbstractArrow.Pickup.DISALLOWED;
    private double baseDamage = 2.0;
    private int knockback, life;
    private boolean crit, shotFromCrossbow;
    private SoundEvent soundEvent = m_7239_();
    private BlockPos stuckIn;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        m_5602_(shooter);
        if (shooter instanceof Player) f_36705_ = AbstractArrow.Pickup.ALLOWED;
    }

    public double m_36789_() { return baseDamage; }
    public void m_36781_(double baseDamage) { this.baseDamage = baseDamage; }
    public void m_36762_(boolean crit) { this.crit = crit; }
    public void m_36735_(int knockback) { this.knockback = knockback; }
    public void m_36793_(boolean shotFromCrossbow) { this.shotFromCrossbow = shotFromCrossbow; }
    public void m_36740_(SoundEvent soundEvent) { this.soundEvent = soundEvent; }

    protected SoundEvent m_7239_() { return SoundEvents.ARROW_HIT; }
    protected abstract ItemStack m_7941_();

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_36703_) {
            // Here the arrow comes free only when the stuck block becomes air. Minecraft frees it
            // when the block state changes and no collision is left in a small box around the
            // arrow.
            if (stuckIn != null && m_9236_().m_8055_(stuckIn).m_60795_()) {
                f_36703_ = false;
                m_20256_(m_20184_().m_82542_(f_19796_.m_188501_() * 0.2F, f_19796_.m_188501_() * 0.2F, f_19796_.m_188501_() * 0.2F));
                life = 0;
            } else if (!m_9236_().f_46443_ && ++life >= 1200) {
                m_146870_();
            }
            return;
        }
        if (!f_19794_) impact(hitAlongMotion());
        if (m_213877_() || f_36703_) return;
        Vec3 v = m_20184_();
        m_6034_(m_20185_() + v.f_82479_, m_20186_() + v.f_82480_, m_20189_() + v.f_82481_);
        m_146922_((float) (Math.atan2(v.f_82479_, v.f_82481_) * 180.0 / Math.PI));
        m_146926_((float) (Math.atan2(v.f_82480_, v.m_165924_()) * 180.0 / Math.PI));
        v = v.m_82490_(m_20069_() ? 0.6 : 0.99);
        if (!m_20068_() && !f_19794_) v = v.m_82520_(0.0, -0.05, 0.0);
        m_20256_(v);
    }

    @Override
    public void playerTouch(Player player) {
        if (m_9236_().f_46443_ || !f_36703_) return;
        boolean taken = switch (f_36705_) {
            case ALLOWED -> player.m_150109_().add(m_7941_());
            case CREATIVE_ONLY -> player.m_150110_().f_35937_;
            case DISALLOWED -> false;
        };
        if (taken) m_146870_();
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        Entity target = result.m_82443_();
        int damage = (int) Math.ceil(Math.min(m_20184_().m_82553_() * baseDamage, Integer.MAX_VALUE));
        if (crit) damage = Math.min(damage + f_19796_.m_188503_(damage / 2 + 2), Integer.MAX_VALUE);
        Entity owner = m_19749_();
        if (owner instanceof LivingEntity living) living.setLastHurtMob(target);
        if (m_6060_()) target.m_20254_(5);
        if (target.m_6469_(m_269291_().arrow(this, owner == null ? this : owner), damage)) {
            if (target instanceof LivingEntity living) {
                if (!m_9236_().f_46443_) living.m_21317_(living.m_21234_() + 1);
                if (knockback > 0) {
                    Vec3 push = m_20184_().m_82542_(1.0, 0.0, 1.0).m_82541_().m_82490_(knockback * 0.6);
                    if (push.m_82556_() > 0.0) living.m_5997_(push.f_82479_, 0.1, push.f_82481_);
                }
            }
            m_5496_(soundEvent, 1.0F, 1.2F / (f_19796_.m_188501_() * 0.2F + 0.9F));
            m_146870_();
        } else {
            m_20256_(m_20184_().m_82490_(-0.1));
            m_146922_(m_146908_() + 180.0F);
            // Before removing a stopped arrow, Minecraft drops its pickup item if pickup is
            // ALLOWED and restores the target's earlier fire ticks. The stub does neither, so the
            // 5-second burn from a burning arrow stays on the target.
            if (!m_9236_().f_46443_ && m_20184_().m_82556_() < 1.0E-7) m_146870_();
        }
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        super.m_8060_(result);
        stuckIn = result.m_82425_();
        Vec3 d = result.m_82450_().m_82546_(m_20182_());
        m_20256_(d);
        Vec3 back = d.m_82541_().m_82490_(0.05);
        m_6034_(m_20185_() + d.f_82479_ - back.f_82479_, m_20186_() + d.f_82480_ - back.f_82480_, m_20189_() + d.f_82481_ - back.f_82481_);
        m_5496_(soundEvent, 1.0F, 1.2F / (f_19796_.m_188501_() * 0.2F + 0.9F));
        f_36703_ = true;
        crit = false;
        shotFromCrossbow = false;
        soundEvent = m_7239_();
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.putDouble("damage", baseDamage);
        tag.m_128379_("inGround", f_36703_);
        tag.m_128405_("pickup", f_36705_.ordinal());
        tag.m_128379_("crit", crit);
        tag.m_128379_("ShotFromCrossbow", shotFromCrossbow);
        tag.m_128405_("life", life);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Minecraft reads "damage" only when the key is present, which keeps the default 2.0. Here
        // a missing key gives 0.0.
        baseDamage = tag.getDouble("damage");
        f_36703_ = tag.m_128471_("inGround");
        f_36705_ = AbstractArrow.Pickup.values()[tag.m_128451_("pickup")];
        crit = tag.m_128471_("crit");
        shotFromCrossbow = tag.m_128471_("ShotFromCrossbow");
        life = tag.m_128451_("life");
        if (f_36703_) stuckIn = BlockPos.m_274561_(m_20185_(), m_20186_(), m_20189_());
    }

    public enum Pickup {
        DISALLOWED, ALLOWED, CREATIVE_ONLY;
    }
}
