/*
 * A sky vortex entity that runs in one of three modes, chosen by the factory that creates it: the
 * spawn mode brings out a Nidhoggr, the storm mode follows a dragon, and the leave mode only opens
 * and closes. The server keeps a private age counter and copies it into synced data each tick.
 * Closing is recorded as the age at which close() ran. openness() turns age and close time into a
 * 0..1 value, and both sides use it: the server uses it to gate the storm's pull and boulders, and
 * the client uses it to size its particles. The client never advances age; it draws particles and
 * replays lightning strikes from a seed, so that every client draws the same strikes.
 */
package com.valvilor.entity;

import com.valvilor.registry.ModEntities;
import com.valvilor.registry.ModSounds;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Nidhoggr's vortex. Three modes:
 * <li>SPAWN — opens, Nidhoggr emerges from it, then it closes and despawns.</li>
 * <li>STORM — hangs above the dragon during the fight, pulling players inward and
 * raining ice boulders on them. Closes when the dragon is gone.</li>
 * <li>LEAVE — opens at the given position for the dragon's departure, then closes.</li>
 * Its visuals are spawned as particles on the client.
 */
public class NidhoggrVortex extends Entity {

    /**
     * Stored in DATA_MODE; any other value gets the spawn-mode timing and radius and does nothing
     * in the tick switch.
     */
    public static final int MODE_SPAWN = 0, MODE_STORM = 1, MODE_LEAVE = 2;
    /**
     * This is also the spawn-mode openTime, so the dragon appears exactly when the vortex is fully
     * open.
     */
    public static final int SPAWN_AT = 120;   // age (ticks) at which Nidhoggr emerges
    /**
     * The fade lasts this many ticks: with closing at age 200, openness reaches 0 at age 260 and
     * the entity is removed at age 261, the first tick where age - close exceeds 60.
     */
    public static final int CLOSE_TIME = 60;

    /**
     * The synced values are the mode, the age at which closing began (-1 while open), and the
     * server's age, copied so clients can compute openness.
     */
    private static final EntityDataAccessor<Integer> DATA_MODE =
            SynchedEntityData.m_135353_(NidhoggrVortex.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_CLOSE_AT =
            SynchedEntityData.m_135353_(NidhoggrVortex.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_AGE =
            SynchedEntityData.m_135353_(NidhoggrVortex.class, EntityDataSerializers.f_135028_);

    /**
     * Set only by storm(); it stays null in the other modes and is not written to saved data.
     */
    @Nullable private UUID dragonId;
    /**
     * Server-side counter; clients read DATA_AGE instead.
     */
    private int age;

    /**
     * The client checks for a lightning strike only on ages that are multiples of this, so age 280
     * is window 20.
     */
    public static final int STRIKE_WINDOW = 14;
    public static final int STRIKE_LIFE = 6;

    public NidhoggrVortex(EntityType<? extends NidhoggrVortex> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
        this.f_19811_ = true;
        m_20242_(true);
    }

    // ----------------------------------------------------------------------
    // Factories
    // ----------------------------------------------------------------------

    /** Opens where the dragon will emerge. */
    public static NidhoggrVortex spawn(ServerLevel level, Vec3 pos) {
        // The factories only configure the vortex; none of them adds it to the level.
        NidhoggrVortex v = new NidhoggrVortex(ModEntities.NIDHOGGR_VORTEX.get(), level);
        v.m_146884_(pos);
        v.f_19804_.m_135381_(DATA_MODE, MODE_SPAWN);
        return v;
    }

    /** Seats itself high above the dragon. */
    public static NidhoggrVortex storm(ServerLevel level, Nidhoggr dragon) {
        NidhoggrVortex v = new NidhoggrVortex(ModEntities.NIDHOGGR_VORTEX.get(), level);
        // Altitude: 40 above the ground surface, but at least 24 above the dragon.
        double y = Math.max(dragon.m_20186_() + 24.0,
                level.m_6924_(Heightmap.Types.MOTION_BLOCKING,
                        dragon.m_146903_(), dragon.m_146907_()) + 40.0);
        // Example: a dragon at y 70 over ground at 64 gives max(94, 104) = 104, and a dragon at y
        // 120 gives 144.
        v.m_6034_(dragon.m_20185_(), y, dragon.m_20189_());
        v.f_19804_.m_135381_(DATA_MODE, MODE_STORM);
        v.dragonId = dragon.m_20148_();
        return v;
    }

    /** A vortex at the given position for the dragon's departure. */
    public static NidhoggrVortex leave(ServerLevel level, Vec3 pos) {
        NidhoggrVortex v = new NidhoggrVortex(ModEntities.NIDHOGGR_VORTEX.get(), level);
        v.m_146884_(pos);
        v.f_19804_.m_135381_(DATA_MODE, MODE_LEAVE);
        return v;
    }

    // ----------------------------------------------------------------------
    // Data
    // ----------------------------------------------------------------------

    @Override
    protected void m_8097_() {
        // These defaults hold until a factory overwrites the mode; -1 marks a vortex that is not
        // closing.
        f_19804_.m_135372_(DATA_MODE, MODE_SPAWN);
        f_19804_.m_135372_(DATA_CLOSE_AT, -1);
        f_19804_.m_135372_(DATA_AGE, 0);
    }

    public int getMode() {
        return f_19804_.m_135370_(DATA_MODE);
    }

    public int getAge() {
        return f_19804_.m_135370_(DATA_AGE);
    }

    public int getCloseAt() {
        return f_19804_.m_135370_(DATA_CLOSE_AT);
    }

    /** Ticks to reach full openness. */
    public int openTime() {
        // Spawn mode takes 120 ticks to open, storm 80, and leave 50.
        return switch (getMode()) {
            case MODE_STORM -> 80;
            case MODE_LEAVE -> 50;
            default -> SPAWN_AT;
        };
    }

    /** Full-open radius. */
    public float maxRadius() {
        return switch (getMode()) {
            case MODE_STORM -> 22f;
            case MODE_LEAVE -> 14f;
            default -> 26f;
        };
    }

    /** 0..1 openness: eases in over openTime, fades out linearly while closing. */
    public float openness(float partial) {
        // Example, spawn mode at age 60: 60/120 = 0.5, and smoothstep keeps 0.5; after closing at
        // 200, age 230 multiplies by 1 - 30/60 = 0.5.
        float t = getAge() + partial;
        float o = Mth.m_14036_(t / openTime(), 0f, 1f);
        o = o * o * (3f - 2f * o); // smoothstep
        int close = getCloseAt();
        if (close >= 0) {
            o *= Mth.m_14036_(1f - (t - close) / CLOSE_TIME, 0f, 1f);
        }
        return o;
    }

    // ----------------------------------------------------------------------
    // Closing
    // ----------------------------------------------------------------------

    public void close() {
        // Only the first server-side call has any effect, so stormTick can call this on every tick
        // without restarting the fade or the sound.
        if (getCloseAt() < 0 && !m_9236_().f_46443_) {
            f_19804_.m_135381_(DATA_CLOSE_AT, age);
            m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(),
                    ModSounds.VORTEX_CLOSE.get(), SoundSource.HOSTILE, 8f, 1f);
        }
    }

    // ----------------------------------------------------------------------
    // Ticking
    // ----------------------------------------------------------------------

    @Override
    public void m_8119_() {
        // On the client, age is never incremented here; clients rely on DATA_AGE arriving from the
        // server.
        super.m_8119_();

        if (m_9236_().f_46443_) {
            clientParticles();
            return;
        }
        ServerLevel level = (ServerLevel) m_9236_();
        age++;
        f_19804_.m_135381_(DATA_AGE, age);

        int close = getCloseAt();
        // Once the fade is over the vortex ends here, before any sound or mode logic runs for that
        // tick.
        if (close >= 0 && age - close > CLOSE_TIME) {
            m_146870_();
            return;
        }

        // Age 1 is the first server tick, so the opening sound and message play once.
        if (age == 1) {
            level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(),
                    ModSounds.VORTEX_OPEN.get(), SoundSource.HOSTILE, 10f,
                    getMode() == MODE_STORM ? 1.15f : 1f);
            // Tell nearby players the vortex is opening.
            if (getMode() == MODE_SPAWN) {
                Component msg = Component.m_237115_("message.valvilor.vortex_opens")
                        .m_130944_(ChatFormatting.DARK_AQUA, ChatFormatting.ITALIC);
                // Every server player in the box built around the vortex's block with extents 160,
                // 200, 160 gets the message.
                for (ServerPlayer p : level.m_45976_(ServerPlayer.class,
                        new AABB(m_20183_()).m_82377_(160, 200, 160))) {
                    p.m_213846_(msg);
                }
            }
        }
        // The loop sound plays only while the vortex is open, at ages 80, 160, 240 and so on.
        if (close < 0 && age > 20 && age % 80 == 0) {
            level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(),
                    ModSounds.VORTEX_LOOP.get(), SoundSource.HOSTILE, 8f, 1f);
        }

        switch (getMode()) {
            case MODE_SPAWN -> {
                // The dragon is placed 4 blocks below the centre with a random yaw, and
                // startEmerging is called before it is added to the level.
                if (age == SPAWN_AT) {
                    Nidhoggr dragon = new Nidhoggr(ModEntities.NIDHOGGR.get(), level);
                    dragon.m_7678_(m_20185_(), m_20186_() - 4.0, m_20189_(),
                            f_19796_.m_188501_() * 360f, 0f);
                    dragon.startEmerging();
                    level.m_7967_(dragon);
                    level.m_8767_(ParticleTypes.f_123747_, m_20185_(), m_20186_() - 2.0, m_20189_(),
                            1, 0, 0, 0, 0);
                }
                // Spawn mode closes at 330 and is removed at 391.
                if (age == 330) {
                    close();
                }
            }
            case MODE_STORM -> stormTick(level);
            case MODE_LEAVE -> {
                // The vortex stays fully open for 120 ticks after its 50-tick opening: it closes
                // at 170 and is removed at 231.
                if (age == 50 + 120) {
                    close();
                }
            }
        }
    }

    private void stormTick(ServerLevel level) {
        // The dragon is looked up by UUID on every tick, so a missing, unloaded or dead dragon
        // starts the close.
        Entity e = dragonId == null ? null : level.m_8791_(dragonId);
        if (!(e instanceof Nidhoggr dragon) || !dragon.m_6084_()) {
            close(); // the dragon is gone or dead
            return;
        }
        if (getCloseAt() >= 0) {
            return; // closing: stop following
        }

        // Drift toward a point 40 above the ground, at least 20 above the dragon.
        double gy = level.m_6924_(Heightmap.Types.MOTION_BLOCKING,
                dragon.m_146903_(), dragon.m_146907_());
        // The drift floor is 20 above the dragon, while storm() places the vortex at least 24
        // above. Example: with the dragon at 100 over ground at 64, the vortex starts at 124 and
        // sinks toward 120.
        Vec3 want = new Vec3(dragon.m_20185_(), Math.max(gy + 40.0, dragon.m_20186_() + 20.0), dragon.m_20189_());
        Vec3 d = want.m_82546_(m_20182_());
        // A gap of 0.2 or less is left alone; otherwise the vortex moves at most 0.12 blocks per
        // tick, so a 10-block gap takes about 84 ticks.
        if (d.m_82553_() > 0.2) {
            m_146884_(m_20182_().m_82549_(d.m_82541_().m_82490_(Math.min(0.12, d.m_82553_()))));
        }

        float o = openness(0f);
        // With an 80-tick opening, smoothstep first reaches 0.9 at age 65 (0.9077 there, 0.896 at
        // age 64).
        if (o < 0.9f) return; // still opening: no pull or boulders yet

        // Pull players horizontally toward the axis.
        for (Player p : level.m_45976_(Player.class,
                new AABB(m_20183_()).m_82377_(40, 60, 40))) {
            if (p.m_7500_() || p.m_5833_()) continue;
            Vec3 to = new Vec3(m_20185_() - p.m_20185_(), 0, m_20189_() - p.m_20189_()); // horizontal pull only
            double dist = to.m_82553_();
            // Players within 3 blocks of the axis are skipped, which also keeps dist well away
            // from zero before the division. Players more than 40 blocks away horizontally are
            // skipped as well.
            if (dist < 3.0 || dist > 40.0) continue;
            // The unit direction is scaled to 0.025 per tick and is added to the player's current
            // motion.
            p.m_5997_(to.f_82479_ / dist * 0.025, 0.0, to.f_82481_ / dist * 0.025);
            p.f_19864_ = true;
        }

        // Ice boulders rain down around the players.
        if (age % 25 == 0) {
            // The search box reaches 70 blocks vertically instead of 60, so boulders can reach
            // players who are not being pulled.
            for (Player p : level.m_45976_(Player.class,
                    new AABB(m_20183_()).m_82377_(40, 70, 40))) {
                if (p.m_7500_() || p.m_5833_()) continue;
                double a = f_19796_.m_188500_() * Math.PI * 2;
                // Both the angle and the radius are uniform, so boulder landing points gather near
                // the player rather than spreading evenly over the 7-block circle.
                double r = f_19796_.m_188500_() * 7;
                double x = p.m_20185_() + Math.cos(a) * r;
                double z = p.m_20189_() + Math.sin(a) * r;
                // The boulder is created with the dragon and spawned 4 blocks below the vortex,
                // pointing down along (0, -1, 0) with 1.2 and 2.0 as the remaining arguments.
                IceBoulder b = new IceBoulder(level, dragon);
                b.m_6034_(x, m_20186_() - 4, z);
                b.m_6686_(0, -1, 0, 1.2f, 2.0f);
                level.m_7967_(b);
            }
        }
    }

    // ----------------------------------------------------------------------
    // Particles
    // ----------------------------------------------------------------------

    private void clientParticles() {
        // On the client, openness is computed from the synced age alone.
        float o = openness(0f);
        if (o < 0.05f) return;
        float r = maxRadius() * o;
        int age = getAge();

        // Lightning strikes: in some windows, thunder and sparks at the strike's ground end.
        if (o > 0.85f && getCloseAt() < 0 && age % STRIKE_WINDOW == 0) {
            // strikeSeed depends only on the entity id and the window, so clients that see the
            // same age draw the same strike.
            long seed = strikeSeed(age / STRIKE_WINDOW);
            if (seed != 0L) {
                int gy = m_9236_().m_6924_(Heightmap.Types.MOTION_BLOCKING, m_146903_(), m_146907_());
                // down is the ground height minus the vortex height, so it is negative, and only
                // the bottom end [1] is used for sounds and sparks.
                float[] hit = strikeEnds(seed, r, (float) (gy - m_20186_()))[1];
                double x = m_20185_() + hit[0];
                double y = m_20186_() + hit[1];
                double z = m_20189_() + hit[2];
                m_9236_().m_7785_(x, y, z, SoundEvents.f_12090_, SoundSource.WEATHER, 3.0f,
                        0.9f + f_19796_.m_188501_() * 0.3f, false);
                m_9236_().m_7785_(x, y, z, SoundEvents.f_12089_, SoundSource.WEATHER, 1.5f, 1.2f, false);
                for (int i = 0; i < 20; i++) {
                    m_9236_().m_7106_(ParticleTypes.f_175830_, x, y + 0.3, z,
                            (f_19796_.m_188500_() - 0.5) * 0.8, f_19796_.m_188500_() * 0.6,
                            (f_19796_.m_188500_() - 0.5) * 0.8);
                    m_9236_().m_7106_(ParticleTypes.f_175821_, x, y + 0.3, z,
                            (f_19796_.m_188500_() - 0.5) * 0.5, f_19796_.m_188500_() * 0.4,
                            (f_19796_.m_188500_() - 0.5) * 0.5);
                }
            }
        }

        // Swirling particles in the disc, moving tangentially.
        for (int i = 0; i < 4; i++) {
            double a = f_19796_.m_188500_() * Math.PI * 2;
            // The swirl particles spawn between 0.4 and 1.0 of the current radius, moving
            // tangentially at 0.4.
            double rr = r * (0.4 + f_19796_.m_188500_() * 0.6);
            double x = m_20185_() + Math.cos(a) * rr;
            double z = m_20189_() + Math.sin(a) * rr;
            double vx = -Math.sin(a) * 0.4, vz = Math.cos(a) * 0.4;
            m_9236_().m_7106_(ParticleTypes.f_175821_, x, m_20186_() - 1, z, vx, -0.15, vz);
        }
        // Streaks falling through the inner disc.
        for (int i = 0; i < 3; i++) {
            double a = f_19796_.m_188500_() * Math.PI * 2;
            // The square root spreads the streaks evenly by area over the inner 0.8 of the radius.
            double rr = Math.sqrt(f_19796_.m_188500_()) * r * 0.8;
            m_9236_().m_7106_(ParticleTypes.f_175821_,
                    m_20185_() + Math.cos(a) * rr, m_20186_() - 3 - f_19796_.m_188500_() * 6,
                    m_20189_() + Math.sin(a) * rr, 0, -0.35, 0);
        }
        // Occasional spark near the rim.
        if (f_19796_.m_188503_(6) == 0) {
            double a = f_19796_.m_188500_() * Math.PI * 2;
            double x = m_20185_() + Math.cos(a) * r * 0.9, z = m_20189_() + Math.sin(a) * r * 0.9;
            m_9236_().m_7106_(ParticleTypes.f_175830_, x, m_20186_() - 0.5, z, 0, 0, 0);
        }
    }

    /**
     * Strike roll for a window, seeded by entity id and window so every client
     * agrees. Returns 0 when there is no strike.
     */
    public long strikeSeed(int window) {
        // 977 and 31 mix the entity id and the window into a single seed.
        RandomSource r = RandomSource.m_216335_(m_19879_() * 977L + window * 31L);
        // A strike happens with chance 0.45. The |1 keeps a real strike from ever returning 0,
        // because 0 means no strike.
        return r.m_188501_() < 0.45f ? (r.m_188505_() | 1L) : 0L;
    }

    /**
     * Top and bottom of a window's strike, relative to the vortex.
     */
    public float[][] strikeEnds(long seed, float r, float down) {
        // Reusing the seed reproduces both ends. Changing the order of the random draws moves
        // every strike.
        RandomSource sr = RandomSource.m_216335_(seed);
        float ang = sr.m_188501_() * (float) (2 * Math.PI);
        // The top end sits between 0.25 and 0.75 of r from the axis, 2 blocks below the vortex.
        float rr = r * (0.25f + sr.m_188501_() * 0.5f);
        float[] top = {Mth.m_14089_(ang) * rr, -2.0f, Mth.m_14031_(ang) * rr};
        // The ground end scatters around the top, by at most 18 blocks.
        float spread = Math.min(r, 18.0f);
        // Each horizontal axis is offset by up to half the spread either way: r = 22 gives a
        // spread of 18 and offsets within ±9.
        float[] bottom = {top[0] + (sr.m_188501_() - 0.5f) * spread, down,
                top[2] + (sr.m_188501_() - 0.5f) * spread};
        return new float[][] {top, bottom};
    }

    @Override
    public boolean m_6783_(double dist) {
        // This returns true for dist below 262144, which is 512 squared.
        return dist < 512.0 * 512.0;
    }

    @Override
    public AABB m_6921_() {
        // The box is widened by 32 horizontally, which covers the largest 26-block radius.
        return this.m_20191_().m_82377_(32.0, 24.0, 32.0);
    }

    @Override
    public boolean m_6087_() {
        return false;
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // A vortex read from saved data removes itself at once, so nothing is written on save.
        m_146870_(); // not kept across world reloads
    }

    @Override
    protected void m_7380_(CompoundTag tag) {}
}
