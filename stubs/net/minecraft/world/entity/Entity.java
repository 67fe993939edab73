// Stand-in for Minecraft's Entity: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.commands.CommandSource;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.Nameable;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity implements Nameable, CommandSource {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private static final int FREEZE_TICKS = 140;

    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid;
    private Vec3 position = Vec3.f_82478_;
    private BlockPos blockPosition = BlockPos.ZERO;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private AABB bb;
    private EntityDimensions dimensions;
    private float eyeHeight;
    private boolean onGround;
    private Pose pose = Pose.STANDING;
    private final List<Entity> passengers = new ArrayList<>();
    private Entity vehicle;
    protected int boardingCooldown;
    private final Set<String> tags = new LinkedHashSet<>();
    private Component customName;
    private boolean glowingTag;
    private boolean invulnerable;
    private boolean silent;
    private boolean noGravity;
    private boolean invisible;
    private boolean shiftKeyDown;
    private boolean sprinting;
    private float maxUpStep;
    private int remainingFireTicks;
    private int ticksFrozen;
    private boolean wasTouchingWater;
    private float moveDist;
    private float nextStep = 1.0F;
    private RemovalReason removalReason;
    private CompoundTag persistentData;
    protected boolean firstTick = true;

    public SynchedEntityData f_19804_;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    public float f_19789_;
    public boolean f_19812_;
    public boolean f_19862_;
    public boolean f_19863_;
    public boolean f_19864_;
    public boolean f_19811_;
    public boolean f_19794_;
    public int f_19802_;
    public int f_19797_;
    public float f_19859_;
    public float f_19860_;
    public double f_19854_;
    public double f_19855_;
    public double f_19856_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.uuid = randomUuid(f_19796_);
        this.dimensions = type != null ? type.m_20680_() : EntityDimensions.m_20395_(0.6F, 1.8F);
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
        this.m_6034_(0.0, 0.0, 0.0);
        this.eyeHeight = getEyeHeight(Pose.STANDING, dimensions);
    }

    static UUID randomUuid(RandomSource r) {
        long hi = (r.m_188505_() & ~0xF000L) | 0x4000L;
        long lo = (r.m_188505_() & 0x3FFFFFFFFFFFFFFFL) | 0x8000000000000000L;
        return new UUID(hi, lo);
    }

    protected void m_8097_() { }

    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public int m_19879_() { return id; }
    public void setId(int id) { this.id = id; }
    public UUID m_20148_() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public RandomSource m_217043_() { return f_19796_; }
    public DamageSources m_269291_() { return level.m_269111_(); }

    // ---- ticking

    public void levelTick() {
        setOldPosAndRot();
        f_19797_++;
        m_8119_();
        for (Entity p : List.copyOf(passengers)) tickPassenger(p);
    }

    private void tickPassenger(Entity passenger) {
        if (passenger.m_213877_() || passenger.m_20202_() != this) {
            passenger.m_8127_();
            return;
        }
        passenger.setOldPosAndRot();
        passenger.f_19797_++;
        passenger.rideTick();
        for (Entity p : List.copyOf(passenger.passengers)) passenger.tickPassenger(p);
    }

    public void setOldPosAndRot() {
        f_19854_ = position.f_82479_;
        f_19855_ = position.f_82480_;
        f_19856_ = position.f_82481_;
        f_19859_ = yRot;
        f_19860_ = xRot;
    }

    public void rideTick() {
        m_20256_(Vec3.f_82478_);
        m_8119_();
        if (m_20159_()) vehicle.positionRider(this);
    }

    public void m_8119_() { baseTick(); }

    public void baseTick() {
        if (boardingCooldown > 0) boardingCooldown--;
        updateInWaterState();
        if (remainingFireTicks > 0) {
            if (m_5825_()) {
                remainingFireTicks = Math.max(0, remainingFireTicks - 4);
            } else {
                // Here burning counts down on client and server alike and also hurts inside lava.
                // Minecraft clears fire on the client, burns only on the server and skips this
                // damage in lava.
                if (remainingFireTicks % 20 == 0) m_6469_(m_269291_().m_269549_(), 1.0F);
                remainingFireTicks--;
            }
        }
        if (!level.f_46443_ && m_20186_() < level.m_141937_() - 64) onBelowWorld();
        firstTick = false;
    }

    protected void onBelowWorld() { m_146870_(); }

    protected void updateInWaterState() {
        // Water here only sets the flag and clears fall distance and fire. Minecraft also pushes
        // the entity along flowing fluid, tracks fluid heights and treats a boat rider as dry.
        wasTouchingWater = isInFluid(FluidTags.f_13131_, m_20191_().deflate(0.001));
        if (wasTouchingWater) {
            f_19789_ = 0.0F;
            m_20095_();
        }
    }

    protected boolean isInFluid(TagKey<Fluid> fluid, AABB box) {
        int x0 = (int) Math.floor(box.minX), x1 = (int) Math.floor(box.maxX);
        int y0 = (int) Math.floor(box.minY), y1 = (int) Math.floor(box.maxY);
        int z0 = (int) Math.floor(box.minZ), z1 = (int) Math.floor(box.maxZ);
        for (int x = x0; x <= x1; x++)
            for (int y = y0; y <= y1; y++)
                for (int z = z0; z <= z1; z++)
                    if (level.m_6425_(new BlockPos(x, y, z)).m_205070_(fluid)) return true;
        return false;
    }

    // ---- position, rotation, motion

    public Vec3 m_20182_() { return position; }
    public double m_20185_() { return position.f_82479_; }
    public double m_20186_() { return position.f_82480_; }
    public double m_20189_() { return position.f_82481_; }
    public double getX(double scale) { return position.f_82479_ + dimensions.width * scale; }
    public double m_20227_(double scale) { return position.f_82480_ + dimensions.height * scale; }
    public double getZ(double scale) { return position.f_82481_ + dimensions.width * scale; }
    public double m_20208_(double scale) { return getX((2.0 * f_19796_.m_188500_() - 1.0) * scale); }
    public double m_20187_() { return m_20227_(f_19796_.m_188500_()); }
    public double m_20262_(double scale) { return getZ((2.0 * f_19796_.m_188500_() - 1.0) * scale); }
    public BlockPos m_20183_() { return blockPosition; }
    public int m_146903_() { return blockPosition.getX(); }
    public int m_146907_() { return blockPosition.getZ(); }
    public BlockPos getOnPos() { return BlockPos.m_274561_(position.f_82479_, position.f_82480_ - 0.2, position.f_82481_); }

    public void setPosRaw(double x, double y, double z) {
        if (position.f_82479_ != x || position.f_82480_ != y || position.f_82481_ != z) {
            position = new Vec3(x, y, z);
            blockPosition = BlockPos.m_274561_(x, y, z);
        }
    }

    public void m_6034_(double x, double y, double z) {
        setPosRaw(x, y, z);
        bb = dimensions.m_20384_(x, y, z);
    }

    public void m_146884_(Vec3 pos) { m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }
    public void m_20090_() { m_6034_(position.f_82479_, position.f_82480_, position.f_82481_); }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        f_19854_ = x;
        f_19855_ = y;
        f_19856_ = z;
        m_146922_(yRot);
        m_146926_(xRot);
        f_19859_ = this.yRot;
        f_19860_ = this.xRot;
    }

    public void m_6027_(double x, double y, double z) { m_7678_(x, y, z, yRot, xRot); }
    public void m_20219_(Vec3 pos) { m_6027_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }

    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float v) { if (Float.isFinite(v)) yRot = v; }
    public void m_146926_(float v) { if (Float.isFinite(v)) xRot = v; }
    public void m_19915_(float yRot, float xRot) { m_146922_(yRot % 360.0F); m_146926_(xRot % 360.0F); }
    public float getYHeadRot() { return 0.0F; }
    public void setYHeadRot(float v) { }
    public void setYBodyRot(float v) { }
    public float m_5675_(float partialTick) { return partialTick == 1.0F ? yRot : f_19859_ + (yRot - f_19859_) * partialTick; }
    public float getViewXRot(float partialTick) { return partialTick == 1.0F ? xRot : f_19860_ + (xRot - f_19860_) * partialTick; }

    public Vec3 m_20252_(float partialTick) { return calculateViewVector(getViewXRot(partialTick), m_5675_(partialTick)); }
    public Vec3 m_20154_() { return calculateViewVector(xRot, yRot); }

    protected static Vec3 calculateViewVector(float xRot, float yRot) {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(yRot);
        double horizontal = Math.cos(pitch);
        return new Vec3(-Math.sin(yaw) * horizontal, -Math.sin(pitch), Math.cos(yaw) * horizontal);
    }

    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 v) { deltaMovement = v; }
    public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); }

    public void m_5997_(double x, double y, double z) {
        m_20256_(deltaMovement.m_82520_(x, y, z));
        f_19812_ = true;
    }

    public void moveRelative(float amount, Vec3 input) {
        double len2 = input.m_82556_();
        if (len2 < 1.0E-7) return;
        Vec3 v = (len2 > 1.0 ? input.m_82541_() : input).m_82490_(amount);
        double s = Math.sin(Math.toRadians(yRot)), c = Math.cos(Math.toRadians(yRot));
        m_20256_(deltaMovement.m_82520_(v.f_82479_ * c - v.f_82481_ * s, v.f_82480_, v.f_82481_ * c + v.f_82479_ * s));
    }

    // ---- size and box

    public AABB m_20191_() { return bb; }
    public void setBoundingBox(AABB box) { bb = box; }
    public AABB m_6921_() { return bb; }
    public EntityDimensions m_6972_(Pose pose) { return type != null ? type.m_20680_() : dimensions; }
    public float m_20205_() { return dimensions.width; }
    public float m_20206_() { return dimensions.height; }
    public Pose getPose() { return pose; }
    public void setPose(Pose pose) { this.pose = pose; }

    public void m_6210_() {
        dimensions = m_6972_(pose);
        eyeHeight = getEyeHeight(pose, dimensions);
        m_20090_();
    }

    protected float getEyeHeight(Pose pose, EntityDimensions dims) { return dims.height * 0.85F; }
    public float getEyeHeight() { return eyeHeight; }
    public double m_20188_() { return position.f_82480_ + eyeHeight; }
    public Vec3 m_146892_() { return new Vec3(position.f_82479_, m_20188_(), position.f_82481_); }

    // ---- distances

    public float m_20270_(Entity e) { return (float) Math.sqrt(m_20280_(e)); }
    public double m_20280_(Entity e) { return m_20238_(e.m_20182_()); }
    public double m_20238_(Vec3 v) { return m_20275_(v.f_82479_, v.f_82480_, v.f_82481_); }

    public double m_20275_(double x, double y, double z) {
        double dx = position.f_82479_ - x, dy = position.f_82480_ - y, dz = position.f_82481_ - z;
        return dx * dx + dy * dy + dz * dz;
    }

    // ---- movement with collisions

    public void m_6478_(MoverType moverType, Vec3 move) {
        if (f_19794_) {
            m_6034_(m_20185_() + move.f_82479_, m_20186_() + move.f_82480_, m_20189_() + move.f_82481_);
            return;
        }
        // Only block shapes stop movement here. Minecraft also collides with the world border and
        // solid entities, backs sneaking players off ledges, applies block speed factors and stuck
        // slowdown, and runs landing and inside-block hooks.
        Vec3 moved = collide(move);
        if (moved.m_82556_() > 1.0E-7) m_6034_(m_20185_() + moved.f_82479_, m_20186_() + moved.f_82480_, m_20189_() + moved.f_82481_);
        boolean xBlocked = !same(move.f_82479_, moved.f_82479_), zBlocked = !same(move.f_82481_, moved.f_82481_);
        f_19862_ = xBlocked || zBlocked;
        f_19863_ = move.f_82480_ != moved.f_82480_;
        onGround = f_19863_ && move.f_82480_ < 0.0;
        BlockPos on = getOnPos();
        BlockState below = level.m_8055_(on);
        checkFallDamage(moved.f_82480_, onGround, below, on);
        if (m_213877_()) return;
        if (f_19862_) m_20334_(xBlocked ? 0.0 : deltaMovement.f_82479_, deltaMovement.f_82480_, zBlocked ? 0.0 : deltaMovement.f_82481_);
        if (f_19863_) m_20334_(deltaMovement.f_82479_, 0.0, deltaMovement.f_82481_);
        if (onGround && moverType == MoverType.SELF && !m_20159_()) {
            moveDist += (float) Math.sqrt(moved.f_82479_ * moved.f_82479_ + moved.f_82481_ * moved.f_82481_) * 0.6F;
            if (moveDist > nextStep && !below.m_60795_()) {
                nextStep = moveDist + 1.0F;
                m_7355_(on, below);
            }
        }
    }

    private static boolean same(double a, double b) { return Math.abs(a - b) < 1.0E-5; }

    protected Vec3 collide(Vec3 move) {
        AABB box = m_20191_();
        List<AABB> boxes = collisionBoxes(box.m_82369_(move).m_82400_(1.0E-7));
        Vec3 moved = collideWith(move, box, boxes);
        boolean blockedH = !same(move.f_82479_, moved.f_82479_) || !same(move.f_82481_, moved.f_82481_);
        boolean landing = onGround || (move.f_82480_ != moved.f_82480_ && move.f_82480_ < 0.0);
        if (maxUpStep > 0.0F && landing && blockedH) {
            List<AABB> more = collisionBoxes(box.expandTowards(move.f_82479_, maxUpStep, move.f_82481_).m_82400_(1.0E-7));
            double up = clip(more, box, 1, maxUpStep);
            AABB raised = box.move(0, up, 0);
            double dx = clip(more, raised, 0, move.f_82479_);
            raised = raised.move(dx, 0, 0);
            double dz = clip(more, raised, 2, move.f_82481_);
            raised = raised.move(0, 0, dz);
            double down = clip(more, raised, 1, -up + Math.min(0.0, move.f_82480_));
            if (dx * dx + dz * dz > moved.f_82479_ * moved.f_82479_ + moved.f_82481_ * moved.f_82481_ + 1.0E-7)
                return new Vec3(dx, up + down, dz);
        }
        return moved;
    }

    private static Vec3 collideWith(Vec3 move, AABB box, List<AABB> boxes) {
        double dy = clip(boxes, box, 1, move.f_82480_);
        box = box.move(0, dy, 0);
        double dx, dz;
        if (Math.abs(move.f_82479_) < Math.abs(move.f_82481_)) {
            dz = clip(boxes, box, 2, move.f_82481_);
            box = box.move(0, 0, dz);
            dx = clip(boxes, box, 0, move.f_82479_);
        } else {
            dx = clip(boxes, box, 0, move.f_82479_);
            box = box.move(dx, 0, 0);
            dz = clip(boxes, box, 2, move.f_82481_);
        }
        return new Vec3(dx, dy, dz);
    }

    private static double clip(List<AABB> boxes, AABB me, int axis, double d) {
        if (d == 0.0) return 0.0;
        final double eps = 1.0E-7;
        for (AABB b : boxes) {
            boolean overlap = switch (axis) {
                case 0 -> b.maxY > me.minY + eps && b.minY < me.maxY - eps && b.maxZ > me.minZ + eps && b.minZ < me.maxZ - eps;
                case 1 -> b.maxX > me.minX + eps && b.minX < me.maxX - eps && b.maxZ > me.minZ + eps && b.minZ < me.maxZ - eps;
                default -> b.maxX > me.minX + eps && b.minX < me.maxX - eps && b.maxY > me.minY + eps && b.minY < me.maxY - eps;
            };
            if (!overlap) continue;
            double bMin = axis == 0 ? b.minX : axis == 1 ? b.minY : b.minZ, bMax = axis == 0 ? b.maxX : axis == 1 ? b.maxY : b.maxZ;
            double mMin = axis == 0 ? me.minX : axis == 1 ? me.minY : me.minZ, mMax = axis == 0 ? me.maxX : axis == 1 ? me.maxY : me.maxZ;
            if (d > 0.0 && bMin >= mMax - eps) d = Math.min(d, bMin - mMax);
            else if (d < 0.0 && bMax <= mMin + eps) d = Math.max(d, bMax - mMin);
        }
        return Math.abs(d) < eps ? 0.0 : d;
    }

    public List<AABB> collisionBoxes(AABB area) {
        List<AABB> out = new ArrayList<>();
        int x0 = (int) Math.floor(area.minX), x1 = (int) Math.floor(area.maxX);
        int y0 = (int) Math.floor(area.minY) - 1, y1 = (int) Math.floor(area.maxY);
        int z0 = (int) Math.floor(area.minZ), z1 = (int) Math.floor(area.maxZ);
        for (int x = x0; x <= x1; x++)
            for (int y = y0; y <= y1; y++)
                for (int z = z0; z <= z1; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = level.m_8055_(pos);
                    if (state.m_60795_()) continue;
                    for (AABB b : state.m_60812_(level, pos).toAabbs()) {
                        AABB w = b.move(x, y, z);
                        if (w.intersects(area)) out.add(w);
                    }
                }
        return out;
    }

    protected void checkFallDamage(double dy, boolean onGround, BlockState state, BlockPos pos) {
        if (onGround) {
            // Fall damage is dealt directly here. Minecraft routes it through the landed-on
            // block's fallOn, so blocks such as hay bales or slime can reduce or cancel it.
            if (f_19789_ > 0.0F) m_142535_(f_19789_, 1.0F, m_269291_().fall());
            f_19789_ = 0.0F;
        } else if (dy < 0.0) {
            f_19789_ -= (float) dy;
        }
    }

    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        for (Entity p : passengers) p.m_142535_(distance, multiplier, source);
        return false;
    }

    public void resetFallDistance() { f_19789_ = 0.0F; }

    protected void m_7355_(BlockPos pos, BlockState state) {
        m_5496_(state.getSoundType().getStepSound(), state.getSoundType().volume * 0.15F, state.getSoundType().pitch);
    }

    public boolean m_20096_() { return onGround; }
    public void m_6853_(boolean onGround) { this.onGround = onGround; }
    public float maxUpStep() { return maxUpStep; }
    public void m_274367_(float step) { maxUpStep = step; }

    // ---- state flags

    public boolean m_20069_() { return wasTouchingWater; }
    public boolean m_20070_() { return wasTouchingWater; }

    public boolean m_204029_(TagKey<Fluid> fluid) {
        BlockPos eye = BlockPos.m_274561_(m_20185_(), m_20188_(), m_20189_());
        // Any fluid in the eye's block counts here, whatever its level. Minecraft requires the eye
        // to be below the fluid surface and caches the answer once per tick.
        return level.m_6425_(eye).m_205070_(fluid);
    }

    /**
     * These flags are plain fields here. In Minecraft, invisibility, no-gravity, silence,
     * crouching and sprinting live in synched entity data and reach clients.
     */
    public boolean m_20145_() { return invisible; }
    public void m_6842_(boolean v) { invisible = v; }
    public boolean m_20068_() { return noGravity; }
    public void m_20242_(boolean v) { noGravity = v; }
    public boolean m_20067_() { return silent; }
    public boolean m_6144_() { return shiftKeyDown; }
    public void m_20260_(boolean v) { shiftKeyDown = v; }
    public boolean m_20142_() { return sprinting; }
    public void setSprinting(boolean v) { sprinting = v; }
    public boolean m_5833_() { return false; }
    public boolean m_6087_() { return false; }
    public boolean canBeCollidedWith() { return false; }
    public boolean m_6094_() { return false; }
    public boolean m_6072_() { return true; }
    public boolean m_6084_() { return !m_213877_(); }
    /**
     * Always false here, where Minecraft compares the scoreboard teams of both entities.
     */
    public boolean m_7307_(Entity other) { return false; }
    public float m_6143_() { return 0.0F; }
    public boolean isAttackable() { return true; }
    public boolean m_5825_() { return type != null && type.fireImmune(); }

    public boolean m_6060_() { return !m_5825_() && remainingFireTicks > 0; }
    public int getRemainingFireTicks() { return remainingFireTicks; }

    public void m_20254_(int seconds) {
        int ticks = seconds * 20;
        // No fire-protection reduction here. Minecraft shortens the time for a living entity by
        // its fire-protection armour.
        if (remainingFireTicks < ticks) remainingFireTicks = ticks;
    }

    public void m_20095_() { remainingFireTicks = 0; }

    public boolean m_142079_() { return true; }
    public int m_146888_() { return ticksFrozen; }
    public void m_146917_(int ticks) { ticksFrozen = ticks; }
    public int m_146891_() { return FREEZE_TICKS; }
    public float getPercentFrozen() { return Math.min(ticksFrozen, FREEZE_TICKS) / (float) FREEZE_TICKS; }
    public boolean isFullyFrozen() { return ticksFrozen >= FREEZE_TICKS; }

    public boolean m_6673_(DamageSource source) {
        if (m_213877_()) return true;
        if (invulnerable && !source.m_269533_(DamageTypeTags.f_268738_) && !source.isCreativePlayer()) return true;
        return source.m_269533_(DamageTypeTags.f_268745_) && m_5825_();
    }

    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source)) return false;
        markHurt();
        return false;
    }

    protected void markHurt() { f_19864_ = true; }

    public void m_6074_() { m_142687_(RemovalReason.KILLED); }

    public boolean isCurrentlyGlowing() { return glowingTag; }

    // ---- tags, names

    public Set<String> m_19880_() { return tags; }
    public boolean m_20049_(String tag) { return tags.size() < 1024 && tags.add(tag); }

    public Component getName() { return customName != null ? customName : getTypeName(); }
    protected Component getTypeName() { return type != null ? type.getDescription() : Component.m_237113_(getClass().getSimpleName()); }
    @Override public Component m_5446_() { return getName(); }
    @Override public boolean m_8077_() { return customName != null; }
    public Component getCustomName() { return customName; }
    public void m_6593_(Component name) { customName = name; }
    public SoundSource m_5720_() { return SoundSource.NEUTRAL; }

    @Override public void m_213846_(Component message) { }

    // ---- riding

    public boolean m_20329_(Entity vehicle) { return startRiding(vehicle, false); }

    public boolean startRiding(Entity vehicle, boolean force) {
        if (vehicle == this.vehicle || vehicle == this) return false;
        for (Entity e = vehicle; e != null; e = e.vehicle) if (e == this) return false;
        if (!force && (!m_7341_(vehicle) || !vehicle.canAddPassenger(this))) return false;
        if (m_20159_()) m_8127_();
        setPose(Pose.STANDING);
        this.vehicle = vehicle;
        vehicle.addPassenger(this);
        return true;
    }

    protected boolean m_7341_(Entity vehicle) { return !m_6144_() && boardingCooldown <= 0; }
    protected boolean canAddPassenger(Entity passenger) { return passengers.isEmpty(); }

    protected void addPassenger(Entity passenger) {
        // There is no check that the passenger already points to this vehicle, and a player goes
        // first on either side. Minecraft throws IllegalStateException on a mismatch and puts a
        // player first only on the server.
        if (passenger instanceof Player && !(m_146895_() instanceof Player)) passengers.add(0, passenger);
        else passengers.add(passenger);
    }

    protected void removePassenger(Entity passenger) {
        passengers.remove(passenger);
        passenger.boardingCooldown = 60;
    }

    public void m_8127_() {
        if (vehicle != null) {
            Entity old = vehicle;
            vehicle = null;
            old.removePassenger(this);
        }
    }

    public void ejectPassengers() { for (Entity p : List.copyOf(passengers)) p.m_8127_(); }
    public List<Entity> getPassengers() { return Collections.unmodifiableList(passengers); }
    public Entity m_146895_() { return passengers.isEmpty() ? null : passengers.get(0); }
    public boolean m_20363_(Entity e) { return passengers.contains(e); }
    public boolean m_20160_() { return !passengers.isEmpty(); }
    public boolean m_20159_() { return vehicle != null; }
    public Entity m_20202_() { return vehicle; }

    public Entity getRootVehicle() {
        Entity e = this;
        while (e.vehicle != null) e = e.vehicle;
        return e;
    }

    public boolean m_20365_(Entity e) { return getRootVehicle() == e.getRootVehicle(); }
    public LivingEntity m_6688_() { return null; }
    public double m_6048_() { return dimensions.height * 0.75; }
    public double m_6049_() { return 0.0; }

    public void positionRider(Entity passenger) { m_19956_(passenger, Entity::m_6034_); }

    protected void m_19956_(Entity passenger, Entity.MoveFunction move) {
        if (!m_20363_(passenger)) return;
        move.m_20372_(passenger, m_20185_(), m_20186_() + m_6048_() + passenger.m_6049_(), m_20189_());
    }

    public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public void playerTouch(Player player) { }

    public void thunderHit(net.minecraft.server.level.ServerLevel level, LightningBolt bolt) {
        if (remainingFireTicks <= 0) m_20254_(8);
        else remainingFireTicks++;
        // Always deals 5 here. Minecraft with Forge deals the bolt's own damage, which starts at 5
        // but can be changed.
        m_6469_(m_269291_().lightningBolt(), 5.0F);
    }

    // ---- pushing

    public void push(Entity other) {
        if (m_20365_(other) || f_19794_ || other.f_19794_) return;
        double dx = other.m_20185_() - m_20185_(), dz = other.m_20189_() - m_20189_();
        double dist = Math.max(Math.abs(dx), Math.abs(dz));
        if (dist < 0.01) return;
        // Beyond a gap d of 1, the push here scales by 0.05 / d^1.5, weaker than Minecraft's 0.05
        // / d; below 1 both use 0.05 / sqrt(d). With d = 4 this gives 0.00625 against 0.0125.
        double scale = 0.05 / Math.max(dist, 1.0) / Math.sqrt(dist);
        dx *= scale;
        dz *= scale;
        if (!m_20160_() && m_6094_()) m_5997_(-dx, 0.0, -dz);
        if (!other.m_20160_() && other.m_6094_()) other.m_5997_(dx, 0.0, dz);
    }

    // ---- equipment (entities without any keep none)

    public Iterable<ItemStack> m_6168_() { return List.of(); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { }

    // ---- sounds, drops

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (!m_20067_() && sound != null) level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), volume, pitch);
    }

    public ItemEntity m_19998_(ItemLike item) { return spawnAtLocation(item, 0); }
    public ItemEntity spawnAtLocation(ItemLike item, int yOffset) { return m_5552_(new ItemStack(item), yOffset); }

    public ItemEntity m_5552_(ItemStack stack, float yOffset) {
        if (stack.m_41619_() || level.f_46443_) return null;
        ItemEntity item = new ItemEntity(level, m_20185_(), m_20186_() + yOffset, m_20189_(), stack);
        item.setDefaultPickUpDelay();
        // The drop always goes into the level here. Forge first offers it to an active
        // drop-capture list, such as one gathering a dying entity's loot.
        level.m_7967_(item);
        return item;
    }

    // ---- removal

    public void m_142687_(Entity.RemovalReason reason) { setRemoved(reason); }
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    public boolean m_213877_() { return removalReason != null; }
    public RemovalReason getRemovalReason() { return removalReason; }

    protected void setRemoved(RemovalReason reason) {
        if (removalReason == null) removalReason = reason;
        if (removalReason.shouldDestroy()) m_8127_();
        ejectPassengers();
    }

    // ---- synched data, tracking, packets

    public void m_7350_(EntityDataAccessor<?> key) { }
    public void m_6457_(ServerPlayer player) { }
    public void m_6452_(ServerPlayer player) { }
    /**
     * Returns a bare record of the entity. Minecraft's spawn packets encode the type, position,
     * rotation and motion for clients.
     */
    public Packet<ClientGamePacketListener> m_5654_() { return new AddEntityPacket(this); }

    public record AddEntityPacket(Entity entity) implements Packet<ClientGamePacketListener> { }

    public boolean m_6783_(double distSqr) {
        double size = (bb.getXsize() + bb.getYsize() + bb.getZsize()) / 3.0;
        if (Double.isNaN(size)) size = 1.0;
        // No view-distance scale here. Minecraft also multiplies by the client's entity distance
        // setting.
        size *= 64.0;
        return distSqr < size * size;
    }

    // ---- NBT

    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    public boolean save(CompoundTag tag) {
        // Any removed entity is refused here. Minecraft still saves one whose removal reason
        // allows saving, such as unloading to its chunk; it also refuses passengers in this method
        // and needs a serialisable type.
        if (m_213877_() || type == null || EntityType.getKey(type) == null) return false;
        tag.m_128359_("id", EntityType.getKey(type).toString());
        m_20240_(tag);
        return true;
    }

    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128365_("Pos", doubles(m_20185_(), m_20186_(), m_20189_()));
        tag.m_128365_("Motion", doubles(deltaMovement.f_82479_, deltaMovement.f_82480_, deltaMovement.f_82481_));
        ListTag rot = new ListTag();
        rot.add(FloatTag.valueOf(yRot));
        rot.add(FloatTag.valueOf(xRot));
        tag.m_128365_("Rotation", rot);
        tag.m_128350_("FallDistance", f_19789_);
        tag.putShort("Fire", (short) remainingFireTicks);
        tag.m_128379_("OnGround", onGround);
        tag.m_128379_("Invulnerable", invulnerable);
        tag.m_128362_("UUID", uuid);
        // Only the plain text of the custom name is kept. Minecraft stores it as a JSON text
        // component, keeping its style, and also writes air, portal cooldown, passengers and
        // capability data.
        if (customName != null) tag.m_128359_("CustomName", customName.getString());
        if (silent) tag.m_128379_("Silent", true);
        if (noGravity) tag.m_128379_("NoGravity", true);
        if (glowingTag) tag.m_128379_("Glowing", true);
        if (ticksFrozen > 0) tag.m_128405_("TicksFrozen", ticksFrozen);
        if (!tags.isEmpty()) {
            ListTag list = new ListTag();
            for (String s : tags) list.add(StringTag.m_129297_(s));
            tag.m_128365_("Tags", list);
        }
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
        m_7380_(tag);
        return tag;
    }

    private static ListTag doubles(double... values) {
        ListTag list = new ListTag();
        for (double v : values) list.add(DoubleTag.valueOf(v));
        return list;
    }

    public void m_20258_(CompoundTag tag) {
        ListTag pos = tag.m_128437_("Pos", 6), motion = tag.m_128437_("Motion", 6), rot = tag.m_128437_("Rotation", 5);
        // Stored values are used as they are. Minecraft zeroes any motion component larger than
        // 10, clamps x and z to the world limit and throws on a non-finite position or rotation.
        m_20334_(motion.getDouble(0), motion.getDouble(1), motion.getDouble(2));
        m_7678_(pos.getDouble(0), pos.getDouble(1), pos.getDouble(2), rot.getFloat(0), rot.getFloat(1));
        setYHeadRot(yRot);
        setYBodyRot(yRot);
        f_19789_ = tag.m_128457_("FallDistance");
        remainingFireTicks = tag.getShort("Fire");
        onGround = tag.m_128471_("OnGround");
        invulnerable = tag.m_128471_("Invulnerable");
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        customName = tag.m_128441_("CustomName") ? Component.m_237113_(tag.m_128461_("CustomName")) : null;
        silent = tag.m_128471_("Silent");
        noGravity = tag.m_128471_("NoGravity");
        glowingTag = tag.m_128471_("Glowing");
        ticksFrozen = tag.m_128451_("TicksFrozen");
        tags.clear();
        ListTag list = tag.m_128437_("Tags", 8);
        for (int i = 0; i < list.size(); i++) tags.add(list.m_128778_(i));
        if (tag.m_128425_("ForgeData", 10)) persistentData = tag.m_128469_("ForgeData").m_6426_();
        m_7378_(tag);
        m_20090_();
    }

    protected void m_7380_(CompoundTag tag) { }
    protected void m_7378_(CompoundTag tag) { }

    @Override public String toString() {
        return getClass().getSimpleName() + "['" + getName().getString() + "'/" + id + ", x=" + m_20185_() + ", y=" + m_20186_() + ", z=" + m_20189_() + "]";
    }

    public enum RemovalReason {
        KILLED(true, false), DISCARDED(true, false), UNLOADED_TO_CHUNK(false, true), UNLOADED_WITH_PLAYER(false, false),
        CHANGED_DIMENSION(false, false);

        private final boolean destroy;
        private final boolean save;

        RemovalReason(boolean destroy, boolean save) { this.destroy = destroy; this.save = save; }
        public boolean shouldDestroy() { return destroy; }
    }

    @FunctionalInterface
    public interface MoveFunction {
        void m_20372_(Entity entity, double x, double y, double z);
    }
}
