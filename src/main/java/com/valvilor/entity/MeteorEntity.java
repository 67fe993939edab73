/*
 * Drives a falling meteor: each tick it moves by its current motion and draws a particle trail
 * when the level's f_46443_ flag is set; otherwise it checks for contact or the age limit and
 * calls impact. Two Boolean flags, BOSS and CELESTIAL, choose the variant. A celestial meteor uses
 * the gold and white trail and celestial blocks, and a boss meteor takes bossImpact, which skips
 * the crater and spawns a Kryzthar. impact carves a rock-lined spherical crater, seeds ore, shows
 * effects and hurts and pushes nearby living entities. The age and both flags are written under
 * "Age", "Boss" and "Celestial" and read back from the same keys.
 */
package com.valvilor.entity;

import com.valvilor.ValvilorConfig;
import com.valvilor.registry.ModBlocks;
import com.valvilor.registry.ModEntities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustColorTransitionOptions;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

import org.joml.Vector3f;

public class MeteorEntity extends Entity {

    /**
     * Compared against the age counter f_19797_ in the tick; once the age exceeds 600 the meteor
     * impacts wherever it is, even without touching anything.
     */
    private static final int MAX_LIFETIME = 600; // 30s in air

    public MeteorEntity(EntityType<? extends MeteorEntity> type, Level level) {
        super(type, level);
        this.f_19811_ = true;
    }

    /**
     * Both flags are stored in f_19804_ and reached only through the is/set pairs below. Each
     * starts false in m_8097_.
     */
    private static final EntityDataAccessor<Boolean> BOSS =
            SynchedEntityData.m_135353_(MeteorEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> CELESTIAL =
            SynchedEntityData.m_135353_(MeteorEntity.class, EntityDataSerializers.f_135035_);

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(BOSS, false);
        this.f_19804_.m_135372_(CELESTIAL, false);
    }

    public boolean isCelestial() { return this.f_19804_.m_135370_(CELESTIAL); }
    public void setCelestial(boolean celestial) { this.f_19804_.m_135381_(CELESTIAL, celestial); }

    public boolean isBoss() { return this.f_19804_.m_135370_(BOSS); }
    public void setBoss(boolean boss) { this.f_19804_.m_135381_(BOSS, boss); }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // Restoring the age along with both flags lets a reloaded meteor keep its variant and its
        // progress toward MAX_LIFETIME.
        this.f_19797_ = tag.m_128451_("Age");
        this.setBoss(tag.m_128471_("Boss"));
        this.setCelestial(tag.m_128471_("Celestial"));
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("Age", this.f_19797_);
        tag.m_128379_("Boss", isBoss());
        tag.m_128379_("Celestial", isCelestial());
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public boolean m_6783_(double distance) {
        return true;
    }

    @Override
    public boolean m_6087_() { return false; }

    @Override
    public boolean m_6060_() { return false; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Motion is read once, before moving, so the trail and the move both use this tick's
        // velocity.
        Vec3 motion = this.m_20184_();

        // The trail is drawn before the move, so its samples start from the pre-move position.
        if (this.m_9236_().f_46443_) {
            spawnTrail(motion);
        }

        this.m_6478_(MoverType.SELF, motion);

        // Impact and the flight sound run only when f_46443_ is false; impact casts the level to
        // ServerLevel, which relies on this split.
        if (this.m_9236_().f_46443_) {
            return;
        }

        // Fly until hitting something solid or the safety limit
        if (this.f_19862_ || this.f_19863_ || this.m_20096_()
                || this.f_19797_ > MAX_LIFETIME) {
            // Any of the three contact checks, or an age above MAX_LIFETIME, triggers impact.
            impact((ServerLevel) this.m_9236_());
        } else if (this.f_19797_ % 20 == 0) {
            // Plays on every 20th tick (age 0, 20, 40, ...) at volume 6; celestial meteors get
            // pitch 1.4 and the others 0.5.
            this.m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(),
                    isCelestial() ? SoundEvents.f_11737_ : SoundEvents.f_11874_, SoundSource.AMBIENT, 6.0F,
                    isCelestial() ? 1.4F : 0.5F);
        }
    }

    // Green dust (mineral core) for normal meteors and purple dust for the boss meteor.
    private static final DustParticleOptions GREEN_DUST = new DustParticleOptions(
            new Vector3f(0.50F, 1.0F, 0.25F), 2.6F);
    private static final DustParticleOptions PURPLE_DUST = new DustParticleOptions(
            new Vector3f(0.65F, 0.30F, 1.0F), 2.6F);

    // Glowing gold-to-green ember.
    private static final DustColorTransitionOptions EMBER = new DustColorTransitionOptions(
            new Vector3f(1.0F, 0.8F, 0.3F), new Vector3f(0.4F, 1.0F, 0.2F), 1.4F);

    /**
     * Celestial meteors hand off entirely to celestialTrail. For the others, four samples lie
     * along the last tick's travel, 1.5 above the entity's y and stepped back by 0, 0.25, 0.5 and
     * 0.75 of motion. For example, motion (0, -2, 1) puts the samples at y offsets +1.5, +2.0,
     * +2.5 and +3.0 and z offsets 0, -0.25, -0.5 and -0.75.
     */
    private void spawnTrail(Vec3 motion) {
        Level level = this.m_9236_();
        if (isCelestial()) { celestialTrail(motion); return; }
        boolean boss = isBoss();
        double cx = this.m_20185_(), cy = this.m_20186_() + 1.5, cz = this.m_20189_();

        for (int k = 0; k < 4; k++) {
            double f = k / 4.0;
            double px = cx - motion.f_82479_ * f, py = cy - motion.f_82480_ * f, pz = cz - motion.f_82481_ * f;

            // Fire trail
            for (int i = 0; i < 2; i++) {
                // Each sample gets two fire particles, scattered within ±1.1 blocks and drifting
                // backward at 15% of the motion; the boss variant swaps the particle type.
                level.m_7106_(boss ? ParticleTypes.f_123745_ : ParticleTypes.f_123744_,
                        px + (f_19796_.m_188500_() - 0.5) * 2.2,
                        py + (f_19796_.m_188500_() - 0.5) * 2.2,
                        pz + (f_19796_.m_188500_() - 0.5) * 2.2,
                        -motion.f_82479_ * 0.15, -motion.f_82480_ * 0.15, -motion.f_82481_ * 0.15);
            }
            // Colored dust core
            level.m_7106_(boss ? PURPLE_DUST : GREEN_DUST,
                    px + (f_19796_.m_188500_() - 0.5) * 2.6,
                    py + (f_19796_.m_188500_() - 0.5) * 2.6,
                    pz + (f_19796_.m_188500_() - 0.5) * 2.6, 0, 0, 0);
            // Occasional ember flashes
            if (f_19796_.m_188503_(3) == 0) {
                // Drawn on about one sample in three, when m_188503_(3) returns 0; boss meteors
                // use a vanilla type instead of the EMBER transition dust.
                level.m_7106_(boss ? ParticleTypes.f_123771_ : EMBER,
                        px + (f_19796_.m_188500_() - 0.5) * 3.0,
                        py + (f_19796_.m_188500_() - 0.5) * 3.0,
                        pz + (f_19796_.m_188500_() - 0.5) * 3.0, 0, 0, 0);
            }
        }

        // Plume trailing well behind
        for (int i = 0; i < 2; i++) {
            // Each plume particle sits 2 to 5 motion-lengths behind the centre and drifts upward
            // at 0.02, so a faster meteor leaves a longer plume.
            double back = 2.0 + f_19796_.m_188500_() * 3.0;
            level.m_7106_(ParticleTypes.f_123755_,
                    cx - motion.f_82479_ * back + (f_19796_.m_188500_() - 0.5) * 2.0,
                    cy - motion.f_82480_ * back + (f_19796_.m_188500_() - 0.5) * 2.0,
                    cz - motion.f_82481_ * back + (f_19796_.m_188500_() - 0.5) * 2.0,
                    0.0, 0.02, 0.0);
        }

        // Sparkles for extra detail
        if (this.f_19797_ % 2 == 0) {
            // Sparkles come every second tick and the puff below every sixth, keyed on the age
            // counter, so their rate does not depend on speed.
            level.m_7106_(boss ? ParticleTypes.f_123799_ : ParticleTypes.f_123810_,
                    cx, cy, cz,
                    (f_19796_.m_188500_() - 0.5) * 0.4, (f_19796_.m_188500_() - 0.5) * 0.4,
                    (f_19796_.m_188500_() - 0.5) * 0.4);
        }

        // Periodic rising puff
        if (this.f_19797_ % 6 == 0) {
            level.m_7106_(ParticleTypes.f_123815_, cx, cy, cz,
                    (f_19796_.m_188500_() - 0.5) * 0.3, 0.1, (f_19796_.m_188500_() - 0.5) * 0.3);
        }
    }

    // Celestial comet dust: gold body with white highlights.
    private static final DustParticleOptions HOLY_GOLD = new DustParticleOptions(
            new Vector3f(1.0F, 0.85F, 0.35F), 2.8F);
    private static final DustParticleOptions HOLY_WHITE = new DustParticleOptions(
            new Vector3f(1.0F, 0.98F, 0.88F), 2.2F);

    /**
     * Uses the same sampling as spawnTrail, but with five samples at 0, 0.2, 0.4, 0.6 and 0.8 of
     * motion. Each sample gets a gold dust scattered ±1.2, a tighter white dust scattered ±0.8 and
     * one spark with a small random velocity.
     */
    private void celestialTrail(Vec3 motion) {
        Level level = this.m_9236_();
        double cx = this.m_20185_(), cy = this.m_20186_() + 1.5, cz = this.m_20189_();

        // Layered comet trail: gold body, white core and sparks.
        for (int k = 0; k < 5; k++) {
            double f = k / 5.0;
            double px = cx - motion.f_82479_ * f, py = cy - motion.f_82480_ * f, pz = cz - motion.f_82481_ * f;

            // Gold body
            level.m_7106_(HOLY_GOLD,
                    px + (f_19796_.m_188500_() - 0.5) * 2.4,
                    py + (f_19796_.m_188500_() - 0.5) * 2.4,
                    pz + (f_19796_.m_188500_() - 0.5) * 2.4, 0, 0, 0);
            // White core
            level.m_7106_(HOLY_WHITE,
                    px + (f_19796_.m_188500_() - 0.5) * 1.6,
                    py + (f_19796_.m_188500_() - 0.5) * 1.6,
                    pz + (f_19796_.m_188500_() - 0.5) * 1.6, 0, 0, 0);
            // Sparks
            level.m_7106_(ParticleTypes.f_123810_, px, py, pz,
                    (f_19796_.m_188500_() - 0.5) * 0.3, (f_19796_.m_188500_() - 0.5) * 0.3,
                    (f_19796_.m_188500_() - 0.5) * 0.3);
        }

        // Periodic rising puff
        if (this.f_19797_ % 3 == 0) {
            // Puffs come every third tick here, twice as often as in the normal trail.
            level.m_7106_(ParticleTypes.f_123815_, cx, cy, cz,
                    (f_19796_.m_188500_() - 0.5) * 0.3, 0.1, (f_19796_.m_188500_() - 0.5) * 0.3);
        }
    }

    // Impact-burst effect, scaled by crater size and tuned to be
    // clearly visible at distance. Only vanilla particle types and sounds.
    private void impactEffects(ServerLevel level, double x, double y, double z, double radius, boolean boss) {
        // The radius argument only widens spreads and the dust ring; it changes no particle
        // counts. impact passes the crater radius and bossImpact passes a fixed 6.0.
        level.m_8767_(ParticleTypes.f_123747_, x, y + 1.0, z, 3, 0.5, 0.5, 0.5, 0.0);

        // Shockwave: expanding particle rings plus dust
        level.m_8767_(ParticleTypes.f_123812_, x, y + 0.5, z, 2, radius * 0.3, 0.4, radius * 0.3, 0.0);
        // The ring uses 64 directions, 5.625 degrees apart. Each particle is sent with count 0 and
        // the unit direction (vx, vz) in the offset slots, which in vanilla launches a single
        // particle outward at the last argument's speed: 0.9 for the shockwave and 0.55 for the
        // flames.
        for (int i = 0; i < 64; i++) {
            double a = i * Math.PI * 2.0 / 64.0;
            double vx = Math.cos(a), vz = Math.sin(a);
            level.m_8767_(ParticleTypes.f_123796_, x + vx, y + 0.4, z + vz, 0, vx, 0.02, vz, 0.9);
            level.m_8767_(boss ? ParticleTypes.f_123745_ : ParticleTypes.f_123744_, x + vx, y + 0.6, z + vz, 0, vx, 0.05, vz, 0.55);
            // Every other direction, 32 in all, gets a dust puff on a circle at 0.6 of the radius;
            // with radius 6 that circle is 3.6 blocks out.
            if (i % 2 == 0) {
                level.m_8767_(boss ? PURPLE_DUST : GREEN_DUST,
                        x + vx * radius * 0.6, y + 0.5, z + vz * radius * 0.6, 1, 0.3, 0.2, 0.3, 0.0);
            }
        }

        // Rising pillar so the strike reads from far away
        for (int i = 0; i < 40; i++) {
            // The 40 pillar particles start within a 1.5-block square and are launched straight up
            // at speeds from 0.4 to 1.3.
            level.m_8767_(ParticleTypes.f_123810_,
                    x + (f_19796_.m_188500_() - 0.5) * 1.5, y + 0.5,
                    z + (f_19796_.m_188500_() - 0.5) * 1.5,
                    0, 0.0, 1.0, 0.0, 0.4 + f_19796_.m_188500_() * 0.9);
        }

        // Ember plume and bursts
        level.m_8767_(boss ? ParticleTypes.f_123771_ : EMBER, x, y + 2.0, z, 120, radius * 0.7, 2.0, radius * 0.7, 0.1);
        level.m_8767_(ParticleTypes.f_123777_, x, y + 0.5, z, 24, radius * 0.5, 0.5, radius * 0.5, 0.02);
        level.m_8767_(ParticleTypes.f_123815_, x, y + 1.5, z, 60, 1.0, 1.0, 1.0, 0.35);

        level.m_6263_(null, x, y, z, SoundEvents.f_12521_, SoundSource.AMBIENT, 10.0F, 0.6F);
    }

    // Celestial impact: gold ring, rising particle plume and a wide white dust
    // column, all vanilla particles.
    private void celestialImpactEffects(ServerLevel level, double x, double y, double z, double radius) {
        // Unlike impactEffects it has no boss branch, and it plays three sounds at the end.
        level.m_8767_(ParticleTypes.f_123747_, x, y + 1.0, z, 4, 0.5, 0.5, 0.5, 0.0);

        // Gold ring + outward particle ring
        for (int i = 0; i < 72; i++) {
            // The ring uses 72 directions, 5 degrees apart.
            double a = i * Math.PI * 2.0 / 72.0;
            double vx = Math.cos(a), vz = Math.sin(a);
            // Gold dust sits at 0.8 of the radius, for example 4 blocks out for radius 5, while
            // the count-0 particle beside it is launched outward from one block out at speed 0.6.
            level.m_8767_(HOLY_GOLD,
                    x + vx * radius * 0.8, y + 0.5, z + vz * radius * 0.8, 1, 0.2, 0.2, 0.2, 0.0);
            level.m_8767_(ParticleTypes.f_123810_, x + vx, y + 0.6, z + vz, 0, vx, 0.05, vz, 0.6);
        }

        // Rising particle plume
        for (int i = 0; i < 90; i++) {
            // The 90 plume particles start within a 2-block square and rise at speeds from 0.8 to
            // 2.2, faster and denser than the normal pillar.
            level.m_8767_(ParticleTypes.f_123810_,
                    x + (f_19796_.m_188500_() - 0.5) * 2.0, y + 0.5,
                    z + (f_19796_.m_188500_() - 0.5) * 2.0,
                    0, 0.0, 1.0, 0.0, 0.8 + f_19796_.m_188500_() * 1.4);
        }

        // Wide white dust column + burst
        level.m_8767_(HOLY_WHITE, x, y + 3.0, z, 150, radius * 0.7, 3.0, radius * 0.7, 0.0);
        level.m_8767_(ParticleTypes.f_123815_, x, y + 2.0, z, 120, 1.5, 1.5, 1.5, 0.45);

        level.m_6263_(null, x, y, z, SoundEvents.f_11700_, SoundSource.AMBIENT, 10.0F, 0.8F);
        level.m_6263_(null, x, y, z, SoundEvents.f_11736_, SoundSource.AMBIENT, 10.0F, 0.6F);
        level.m_6263_(null, x, y, z, SoundEvents.f_12521_, SoundSource.AMBIENT, 10.0F, 1.2F);
    }

    private void impact(ServerLevel level) {
        // Boss meteors never carve a crater; they take the bossImpact path and return here.
        if (isBoss()) { bossImpact(level); return; }

        int r = ValvilorConfig.CRATER_RADIUS.get();
        double cx = this.m_20185_();
        // With r = 5 the centre sits 2 blocks below the entity, so most of the sphere lies
        // underground.
        double cy = this.m_20186_() - r * 0.4; // embed the impact point into the ground
        double cz = this.m_20189_();

        // The scan box reaches one block past the sphere on every side; with r = 5 and cx = 10.5
        // it spans x from 4 to 17. The y range is clamped to stay one block inside the limits from
        // m_141937_ and m_151558_.
        int minX = (int) Math.floor(cx - r - 1), maxX = (int) Math.ceil(cx + r + 1);
        int minY = Math.max(level.m_141937_() + 1, (int) Math.floor(cy - r - 1));
        int maxY = Math.min(level.m_151558_() - 1, (int) Math.ceil(cy + r + 1));
        int minZ = (int) Math.floor(cz - r - 1), maxZ = (int) Math.ceil(cz + r + 1);

        BlockState air = Blocks.f_50016_.m_49966_();
        boolean celestial = isCelestial();
        BlockState rock = (celestial ? ModBlocks.CELESTIAL_ROCK : ModBlocks.METEOR_ROCK).get().m_49966_();
        List<BlockPos> lowerShell = new ArrayList<>();

        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    // Distances are measured from block centres (x + 0.5), so a block is affected
                    // only if its centre lies within r.
                    double dx = x + 0.5 - cx, dy = y + 0.5 - cy, dz = z + 0.5 - cz;
                    double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    if (dist > r) continue;
                    pos.m_122178_(x, y, z);

                    BlockState existing = level.m_8055_(pos);
                    if (existing.m_60800_(level, pos) < 0.0F) continue; // leave unbreakable blocks (bedrock)

                    // Blocks deeper than 1.5 inside the surface, and every block above cy + 1, are
                    // cleared. What remains is a shell about 1.5 thick in the lower part, at
                    // distances 3.5 to 5 for r = 5.
                    boolean innerVolume = dist <= r - 1.5;
                    boolean lowerHalf = y <= cy + 1.0;

                    if (innerVolume || !lowerHalf) {
                        if (!existing.m_60795_()) level.m_7731_(pos, air, 3);
                    } else {
                        // meteor rock shell, celestial rock for the celestial strike
                        if (level.f_46441_.m_188501_() < 0.85F) {
                            level.m_7731_(pos, rock, 2);
                            // Only rock placed at or below cy - 0.35 r (1.75 below the centre for
                            // r = 5) can become extra ore, which keeps the ore near the crater
                            // floor.
                            if (y <= cy - r * 0.35) lowerShell.add(pos.m_7949_());
                        }
                    }
                }
            }
        }

        BlockState ore = (celestial ? ModBlocks.CELESTIUM_ORE : ModBlocks.VALVILOR_ORE).get().m_49966_();
        // Places one ore directly under the centre, one block above the sphere's bottom; with r =
        // 5 and cy = 62 it lands in block y 58.
        BlockPos bottom = BlockPos.m_274561_(cx, cy - r + 1, cz);
        level.m_7731_(bottom, ore, 2);
        // Picks 4 to 8 extra ores. Each chosen position is removed from lowerShell, so none is
        // picked twice, and the loop stops early if the list runs out.
        int extra = 4 + level.f_46441_.m_188503_(5);
        for (int i = 0; i < extra && !lowerShell.isEmpty(); i++) {
            BlockPos p = lowerShell.remove(level.f_46441_.m_188503_(lowerShell.size()));
            level.m_7731_(p, ore, 2);
        }

        if (celestial) {
            // Effects and sounds are centred on the entity's own y, not on the sunken cy.
            celestialImpactEffects(level, cx, this.m_20186_(), cz, r);
        } else {
            impactEffects(level, cx, this.m_20186_(), cz, r, false);
            level.m_8767_(ParticleTypes.f_123756_, cx, this.m_20186_() + 1.0, cz, 60, r * 0.5, 1.0, r * 0.5, 0.0);
        }
        level.m_6263_(null, cx, this.m_20186_(), cz, SoundEvents.f_11913_, SoundSource.AMBIENT, 12.0F, celestial ? 0.8F : 0.5F);
        level.m_6263_(null, cx, this.m_20186_(), cz, SoundEvents.f_12090_, SoundSource.AMBIENT, 12.0F, celestial ? 1.0F : 0.6F);

        // Knockback + damage
        AABB shock = new AABB(cx - r - 6, this.m_20186_() - r - 6, cz - r - 6, cx + r + 6, this.m_20186_() + r + 6, cz + r + 6);
        for (LivingEntity e : level.m_45976_(LivingEntity.class, shock)) {
            double d = e.m_20182_().m_82554_(this.m_20182_());
            if (d < r + 6) {
                float dmg = (float) (14.0 * (1.0 - d / (r + 6)));
                // Damage of 0.5 or less is skipped; for r = 5 that is beyond about 10.6 blocks,
                // where only the knockback applies.
                if (dmg > 0.5F) e.m_6469_(level.m_269111_().m_269036_(null, null), dmg);
                // The push is 1.2 times the horizontal parts of the unit vector pointing away from
                // the meteor, plus a fixed 0.6 upward.
                Vec3 away = e.m_20182_().m_82546_(this.m_20182_()).m_82541_();
                e.m_5997_(away.f_82479_ * 1.2, 0.6, away.f_82481_ * 1.2);
                e.f_19864_ = true;
            }
        }

        this.m_146870_();
    }

    // Boss impact: no crater — a shock burst, horizontal knockback and a
    // Kryzthar spawned at the impact site.
    private void bossImpact(ServerLevel level) {
        // Uses the meteor's own position with no sinking, since no crater is carved.
        double x = this.m_20185_(), y = this.m_20186_(), z = this.m_20189_();

        impactEffects(level, x, y, z, 6.0, true);
        level.m_8767_(ParticleTypes.f_123799_, x, y + 1.0, z, 200, 4.0, 1.5, 4.0, 0.05);
        level.m_8767_(ParticleTypes.f_123745_, x, y + 1.0, z, 120, 5.0, 1.0, 5.0, 0.08);
        level.m_8767_(ParticleTypes.f_123810_, x, y + 2.0, z, 120, 3.0, 3.0, 3.0, 0.2);

        level.m_6263_(null, x, y, z, SoundEvents.f_11913_, SoundSource.HOSTILE, 10.0F, 0.4F);
        level.m_6263_(null, x, y, z, SoundEvents.f_12563_, SoundSource.HOSTILE, 10.0F, 0.7F);

        // The box reaches 10 blocks sideways, 4 below and 8 above; entities inside get knockback
        // only, with no damage.
        for (LivingEntity e : level.m_45976_(LivingEntity.class, new AABB(x - 10, y - 4, z - 10, x + 10, y + 8, z + 10))) {
            // Zeroing y before normalising keeps the push purely sideways at strength 1.4, with a
            // fixed 0.7 upward added.
            Vec3 away = e.m_20182_().m_82546_(this.m_20182_()).m_82542_(1, 0, 1).m_82541_();
            e.m_5997_(away.f_82479_ * 1.4, 0.7, away.f_82481_ * 1.4);
            e.f_19864_ = true;
        }

        // m_20615_ may return null; then no boss is placed, but the remaining step below still
        // runs.
        Kryzthar boss = ModEntities.KRYZTHAR.get().m_20615_(level);
        if (boss != null) {
            // The boss is placed half a block above the impact point with a random yaw from 0 to
            // 360, and its home is the impact block.
            boss.m_7678_(x, y + 0.5, z, f_19796_.m_188501_() * 360.0F, 0.0F);
            boss.setHomePos(BlockPos.m_274561_(x, y, z));
            boss.m_6518_(level, level.m_6436_(boss.m_20183_()), MobSpawnType.EVENT, null, null);
            level.m_7967_(boss);
        }

        this.m_146870_();
    }
}
