/*
 * Fires a chain of bolts whose layout is fixed once, in the ServerLevel constructor, as offsets
 * from the entity position snapped to nearby ground. Clients receive that layout only through the
 * Forge spawn data, which writeSpawnData sends and readSpawnData reads back in the same order.
 * Both sides compare the entity's tick counter with strikeTick. Clients draw warning particles
 * before each impact, while the server plays sounds and calls strike, which damages, applies an
 * effect to and pushes living entities near that bolt. The entity discards itself after lifetime()
 * and is not kept across saves.
 */
package com.valvilor.celestium;

import com.valvilor.registry.ModEntities;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

/**
 * A short-lived entity that drops a series of holy bolts around a
 * center point, one after another, damaging foes near each impact,
 * and removes itself after the last one.
 */
public class CelestialStorm extends Entity implements IEntityAdditionalSpawnData {

    // ---- timing, in ticks ----
    public static final int WARN = 10;   // warning time before the first bolt
    /**
     * With WARN 10 and GAP 4, bolt i lands on tick 10 + 4i, so eight bolts land on ticks 10
     * through 38.
     */
    public static final int GAP = 4;    // between consecutive bolts
    public static final int FADE = 9;    // extra ticks after the last bolt before removal
    /**
     * Sets the array sizes, and both the constructor and readSpawnData clamp count to it so
     * indexing stays inside the arrays.
     */
    public static final int MAX_BOLTS = 8;

    public int count;          // number of bolts, 1..MAX_BOLTS
    public float boltScale = 1f;
    /**
     * These are per-bolt offsets from the entity position, and only the first count entries are
     * filled.
     */
    public final float[] dx = new float[MAX_BOLTS];
    public final float[] dy = new float[MAX_BOLTS];
    public final float[] dz = new float[MAX_BOLTS];
    /**
     * This class only generates these values and sends them with the spawn data.
     */
    public final long[] seed = new long[MAX_BOLTS];

    private float damage = 7f;
    private double radius = 2.2;
    @Nullable
    private UUID ownerId;

    public CelestialStorm(EntityType<? extends CelestialStorm> type, Level level) {
        super(type, level);
        this.f_19811_ = true;
    }

    public CelestialStorm(ServerLevel level, Vec3 center, @Nullable Player owner,
                          int bolts, double spread, float damage, double radius) {
        this(ModEntities.CELESTIAL_STORM.get(), level);
        m_146884_(center);
        this.damage = damage;
        this.radius = radius;
        this.ownerId = owner == null ? null : owner.m_20148_();
        // Requests outside the range are clamped, e.g. 0 bolts becomes 1 and 12 becomes 8.
        this.count = Mth.m_14045_(bolts, 1, MAX_BOLTS);

        // the first bolt lands at the center; the rest spread around it at
        // jittered angles and at 0.7 to 1.1 times `spread`
        double base = f_19796_.m_188500_() * Math.PI * 2;
        for (int i = 0; i < count; i++) {
            double ox = 0, oz = 0;
            if (i > 0) {
                // The remaining bolts split the full turn evenly, each jittered by up to ±0.3
                // radians. With count 5 they sit near base + 0°, 90°, 180° and 270°. The i > 0
                // guard also keeps count 1 from dividing by zero here.
                double angle = base + (i - 1) * Math.PI * 2 / (count - 1) + (f_19796_.m_188500_() - 0.5) * 0.6;
                double rr = spread * (0.7 + f_19796_.m_188500_() * 0.4);
                ox = Math.cos(angle) * rr;
                oz = Math.sin(angle) * rr;
            }
            dx[i] = (float) ox;
            dz[i] = (float) oz;
            // snap each bolt to the ground at its own offset
            dy[i] = (float) (groundY(level, center.f_82479_ + ox, center.f_82480_, center.f_82481_ + oz)
                    - center.f_82480_);
            seed[i] = f_19796_.m_188505_();
        }
    }

    /**
     * Returns the integer Y of a block position. It first steps up while the block there has a
     * non-empty collision shape, then steps down while the block below has an empty one. Each
     * direction takes at most 6 steps, so ground farther away than that leaves the result at the
     * step limit.
     */
    private static double groundY(Level level, double x, double y, double z) {
        BlockPos pos = BlockPos.m_274561_(x, y, z);
        for (int i = 0; i < 6 && !level.m_8055_(pos).m_60812_(level, pos).m_83281_(); i++) {
            pos = pos.m_7494_(); // inside terrain: lift out
        }
        for (int i = 0; i < 6 && level.m_8055_(pos.m_7495_()).m_60812_(level, pos.m_7495_()).m_83281_(); i++) {
            pos = pos.m_7495_(); // in the air: settle down
        }
        return pos.m_123342_();
    }

    /** Sets the bolt scale sent to clients. */
    public CelestialStorm scaled(float scale) {
        this.boltScale = scale;
        return this;
    }

    /** tick on which bolt i strikes */
    public int strikeTick(int i) {
        return WARN + i * GAP;
    }

    /** total lifetime in local ticks */
    public int lifetime() {
        // The lifetime ends one tick after the fade, e.g. count 8 gives 38 + 9 + 1 = 48. m_8119_
        // discards the entity once the tick count exceeds this, at tick 49.
        return strikeTick(count - 1) + FADE + 1;
    }

    public Vec3 boltPos(int i) {
        return m_20182_().m_82520_(dx[i], dy[i], dz[i]);
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    public boolean m_6783_(double distance) {
        return distance < 256.0 * 256.0;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) {
            // warning particles circle each impact point before its bolt lands
            for (int i = 0; i < count; i++) {
                int until = strikeTick(i) - f_19797_;
                // Since strikeTick(i) equals WARN + GAP * i, the upper bound holds for any
                // non-negative tick count. Each point therefore gets particles on the ticks where
                // m_188503_(2) is 0, from spawn until its bolt lands.
                if (until > 0 && until <= WARN + GAP * i && f_19796_.m_188503_(2) == 0) {
                    Vec3 b = boltPos(i);
                    double a = f_19796_.m_188500_() * Math.PI * 2;
                    m_9236_().m_7106_(Holy.GOLD,
                            b.f_82479_ + Math.cos(a) * 1.4, b.f_82480_ + 0.1, b.f_82481_ + Math.sin(a) * 1.4,
                            0, 0.06, 0);
                }
            }
        } else {
            ServerLevel level = (ServerLevel) m_9236_();
            // ---- server: opening sound, then each bolt on its tick ----
            if (f_19797_ == 1) {
                level.m_5594_(null, m_20183_(), SoundEvents.f_11736_, SoundSource.PLAYERS, 2.0f, 1.8f);
            }
            for (int i = 0; i < count; i++) {
                if (f_19797_ == strikeTick(i)) {
                    strike(level, i);
                }
            }
        }
        if (f_19797_ > lifetime()) {
            m_146870_();
        }
    }

    private void strike(ServerLevel level, int index) {
        Vec3 c = boltPos(index);
        // If the owner is not found in this level, the strike acts as ownerless: there is no foe
        // filter and the second damage source is used.
        Player owner = ownerId == null ? null : level.m_46003_(ownerId);

        double r2 = radius * radius;
        for (LivingEntity living : level.m_45976_(LivingEntity.class,
                new AABB(c, c).m_82377_(radius, 3.0, radius))) {
            // The box reaches 3 blocks up and down, and this cutoff of radius squared plus 4 then
            // trims it. With the default radius of 2.2 that is 4.84 + 4 = 8.84, about 2.97 blocks
            // of straight-line distance.
            if (living.m_20182_().m_82557_(c) > r2 + 4) {
                continue;
            }
            if (owner != null && !Holy.isFoe(living, owner)) {
                continue;
            }
            boolean unholy = Holy.isUnholy(living);
            // Unholy targets take double damage, e.g. 7 becomes 14, and only they get the extra
            // m_20254_(4) call after a hit.
            float dmg = unholy ? damage * 2f : damage;
            living.f_19802_ = 0;
            boolean hit = owner != null
                    ? living.m_6469_(m_269291_().m_269104_(this, owner), dmg)
                    : living.m_6469_(m_269291_().m_269425_(), dmg);
            if (hit) {
                if (unholy) {
                    living.m_20254_(4);
                }
                living.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 100, 0));
                Vec3 away = living.m_20182_().m_82546_(c).m_82542_(1, 0, 1);
                // A target almost exactly on the impact point, with a squared horizontal length
                // under 0.0001, gets a zero direction instead of a normalized near-zero vector.
                // m_5997_ then receives 0.5 times that direction horizontally and 0.35 upward.
                away = away.m_82556_() < 1.0e-4 ? Vec3.f_82478_ : away.m_82541_();
                living.m_5997_(away.f_82479_ * 0.5, 0.35, away.f_82481_ * 0.5);
                living.f_19864_ = true;
            }
        }

        // the light strikes
        level.m_8767_(ParticleTypes.f_123747_, c.f_82479_, c.f_82480_ + 0.5, c.f_82481_,
                1, 0, 0, 0, 0);
        level.m_8767_(ParticleTypes.f_175830_, c.f_82479_, c.f_82480_ + 0.4, c.f_82481_,
                30, 0.5, 0.4, 0.5, 0.6);
        Holy.burst(level, c.m_82520_(0, 0.5, 0), 40, 0.9);
        Holy.ring(level, c, radius, 28);
        float pitch = 1.2f + f_19796_.m_188501_() * 0.5f;
        level.m_5594_(null, BlockPos.m_274446_(c), SoundEvents.f_12089_, SoundSource.PLAYERS, 1.6f, pitch);
        if (index == 0) {
            level.m_5594_(null, BlockPos.m_274446_(c), SoundEvents.f_12090_, SoundSource.PLAYERS, 1.2f, 1.7f);
        }
        // Pitch rises with the bolt index, from 0.5 for bolt 0 to 0.5 + 7 × 0.12 = 1.34 for bolt
        // 7.
        level.m_5594_(null, BlockPos.m_274446_(c), SoundEvents.f_276532_, SoundSource.PLAYERS, 1.5f, 0.5f + index * 0.12f);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public void writeSpawnData(FriendlyByteBuf buf) {
        // Fields must go in exactly the order readSpawnData reads them. count fits in a single
        // byte because it is at most 8.
        buf.writeByte(count);
        buf.writeFloat(boltScale);
        for (int i = 0; i < count; i++) {
            buf.writeFloat(dx[i]);
            buf.writeFloat(dy[i]);
            buf.writeFloat(dz[i]);
            buf.writeLong(seed[i]);
        }
    }

    @Override
    public void readSpawnData(FriendlyByteBuf buf) {
        count = Math.min(buf.readByte(), MAX_BOLTS);
        boltScale = buf.readFloat();
        for (int i = 0; i < count; i++) {
            dx[i] = buf.readFloat();
            dy[i] = buf.readFloat();
            dz[i] = buf.readFloat();
            seed[i] = buf.readLong();
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // m_7380_ writes nothing, so a storm rebuilt from a tag has no layout, owner or damage,
        // and it discards itself at once.
        m_146870_();
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }
}
