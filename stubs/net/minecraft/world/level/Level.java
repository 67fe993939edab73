// Stand-in for Minecraft's Level: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerChunkCache;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.ticks.LevelTicks;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.DIMENSION, new ResourceLocation("overworld"));
    public static final int MIN_Y = -64, HEIGHT = 384;

    public record Record(String kind, Object what, double x, double y, double z) { }
    public record BlockEvent(Block block, int id, int param) { }

    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    public final List<Level.Record> records = new ArrayList<>();
    private final Function<BlockPos, Holder<Biome>> biomes;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<Long, Integer> columnTop = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Set<Entity> entities = new LinkedHashSet<>();
    protected final Set<BlockPos> randomTicking = new HashSet<>();
    protected final LevelTicks<Block> blockTicks = new LevelTicks<>(this::m_46467_);
    private final GameRules gameRules = new GameRules();
    private BlockState[] flat = new BlockState[0];
    private long gameTime, dayTime;
    private Difficulty difficulty = Difficulty.NORMAL;
    private DamageSources damageSources;

    protected Level(boolean clientSide, Function<BlockPos, Holder<Biome>> biomes) {
        this.f_46443_ = clientSide;
        this.biomes = biomes;
    }

    public void record(String kind, Object what, double x, double y, double z) { records.add(new Record(kind, what, x, y, z)); }

    // ---- blocks -------------------------------------------------------------------------------------------------

    public void setFlat(BlockState... layersFromBottom) { flat = layersFromBottom.clone(); }
    public int flatTop() { return MIN_Y + flat.length; }

    @Override public int getHeight() { return HEIGHT; }
    @Override public int m_141937_() { return MIN_Y; }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : unset(pos);
    }

    // Where no block was set: the flat world's layers, air above them.
    protected BlockState unset(BlockPos pos) {
        int i = pos.getY() - MIN_Y;
        return i >= 0 && i < flat.length ? flat[i] : Blocks.f_50016_.m_49966_();
    }

    @Override public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).m_60819_(); }

    @Override public boolean m_7731_(BlockPos pos, BlockState state, int flags) { return setBlock(pos, state, flags, 512); }

    public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        if (pos.getY() < MIN_Y || pos.getY() >= MIN_Y + HEIGHT) return false;
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        boolean moved = (flags & 64) != 0;
        blocks.put(pos, state);
        record("block", state, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
        columnTop.merge(column(pos.getX(), pos.getZ()), pos.getY(), Math::max);
        if (state.isRandomlyTicking()) randomTicking.add(pos); else randomTicking.remove(pos);
        if (!f_46443_) old.onRemove(this, pos, state, moved);
        else if (!old.m_60713_(state.m_60734_()) && old.hasBlockEntity()) removeBlockEntity(pos);
        if (m_8055_(pos) != state) return true;
        if (!f_46443_) state.onPlace(this, pos, old, moved);
        if (state.hasBlockEntity() && m_8055_(pos) == state) {
            BlockEntity be = blockEntities.get(pos);
            if (be == null) {
                be = ((EntityBlock) state.m_60734_()).m_142194_(pos, state);
                if (be != null) setBlockEntity(be);
            } else {
                be.setBlockState(state);
            }
        }
        // Only neighbour shapes are updated here: unlike Minecraft, flag 1 never calls
        // neighbouring blocks' neighborChanged and flag 2 sends nothing to clients.
        if ((flags & 16) == 0 && recursionLeft > 0) {
            for (Direction dir : Direction.values()) {
                BlockPos np = pos.relative(dir);
                BlockState neighbour = m_8055_(np);
                BlockState updated = neighbour.updateShape(dir.m_122424_(), m_8055_(pos), this, np, pos);
                if (updated == neighbour) continue;
                if (updated.m_60795_()) {
                    if (!f_46443_) destroyBlock(np, (flags & 32) == 0, null, recursionLeft - 1);
                } else {
                    setBlock(np, updated, flags & ~(1 | 32), recursionLeft - 1);
                }
            }
        }
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    @Override
    public boolean m_7471_(BlockPos pos, boolean moving) {
        // Returns false when the spot holds any fluid, unlike Minecraft, which then sets the
        // fluid's own block instead of air.
        if (!m_6425_(pos).m_76178_()) return false;
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3 | (moving ? 64 : 0));
    }

    @Override
    public boolean destroyBlock(BlockPos pos, boolean drop, Entity breaker) { return destroyBlock(pos, drop, breaker, 512); }

    public boolean destroyBlock(BlockPos pos, boolean drop, Entity breaker, int recursionLeft) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        // The event carries data 0 and is sent even for fire, where Minecraft passes the block
        // state's id and skips fire.
        m_46796_(2001, pos, 0);
        // Drops use the breaker's main-hand item and, for a player, need the right tool, unlike
        // Minecraft's destroyBlock, which always passes an empty tool.
        if (drop && (!(breaker instanceof Player p) || p.m_36298_(state))) {
            ItemStack tool = breaker instanceof LivingEntity living ? living.m_21205_() : ItemStack.f_41583_;
            Block.dropResources(state, this, pos, blockEntities.get(pos), breaker, tool);
        }
        // Always leaves air, where Minecraft leaves the block's fluid, so a waterlogged block
        // breaks to plain air here.
        return setBlock(pos, Blocks.f_50016_.m_49966_(), 3, recursionLeft);
    }

    public void m_7696_(BlockPos pos, Block block, int id, int param) {
        record("blockEvent", new BlockEvent(block, id, param), pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
        BlockState state = m_8055_(pos);
        if (state.m_60713_(block)) state.triggerEvent(this, pos, id, param);
    }

    /**
     * Does nothing in this stub, whereas Minecraft's method updates nearby blocks.
     */
    public void m_46717_(BlockPos pos, Block block) { }

    // ---- block entities -----------------------------------------------------------------------------------------

    @Override public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    public Collection<BlockEntity> blockEntities() { return blockEntities.values(); }

    public void setBlockEntity(BlockEntity be) {
        BlockPos pos = be.m_58899_();
        if (!m_8055_(pos).hasBlockEntity()) return;
        be.setLevel(this);
        be.clearRemoved();
        BlockEntity old = blockEntities.put(pos, be);
        if (old != null && old != be) old.setRemoved();
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) be.setRemoved();
    }

    // ---- heights, sky, clip -------------------------------------------------------------------------------------

    private static long column(int x, int z) { return ((long) x << 32) ^ (z & 0xFFFFFFFFL); }

    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        int top = Math.max(columnTop.getOrDefault(column(x, z), MIN_Y - 1), flatTop() - 1);
        for (int y = top; y >= MIN_Y; y--) if (type.isOpaque().test(m_8055_(new BlockPos(x, y, z)))) return y + 1;
        return MIN_Y;
    }

    @Override
    public boolean m_45527_(BlockPos pos) {
        int top = Math.max(columnTop.getOrDefault(column(pos.getX(), pos.getZ()), MIN_Y - 1), flatTop() - 1);
        for (int y = pos.getY() + 1; y <= top; y++) {
            BlockState s = m_8055_(new BlockPos(pos.getX(), y, pos.getZ()));
            if (!s.m_60795_() && (s.canOcclude() || !s.m_60819_().m_76178_() || s.m_60734_() instanceof LeavesBlock)) return false;
        }
        return true;
    }

    @Override public DimensionType m_6042_() { return DimensionType.OVERWORLD; }
    public ResourceKey<Level> m_46472_() { return f_46428_; }
    @Override public Holder<Biome> m_204166_(BlockPos pos) { return biomes.apply(pos); }
    @Override public boolean m_7232_(int chunkX, int chunkZ) { return true; }
    @Override public boolean m_5776_() { return f_46443_; }
    /**
     * Returns null in this stub, unlike Minecraft, where every level has a chunk source, so code
     * reaching chunks through it gets null here.
     */
    @Override public ServerChunkCache m_7726_() { return null; }

    // ---- entities -----------------------------------------------------------------------------------------------

    public List<Entity> getAllEntities() { return new ArrayList<>(entities); }

    @Override public boolean m_7967_(Entity entity) { return entities.add(entity); }

    public Entity m_6815_(int id) {
        for (Entity e : entities) if (e.m_19879_() == id) return e;
        return null;
    }

    @Override
    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> predicate) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : entities)
            if (e != except && !e.m_213877_() && e.m_20191_().intersects(box) && (predicate == null || predicate.test(e))) out.add(e);
        return out;
    }

    @Override
    public List<? extends Player> m_6907_() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player p && !p.m_213877_()) out.add(p);
        return out;
    }

    public void m_7605_(Entity entity, byte event) { record("entityEvent", event, entity.m_20185_(), entity.m_20186_(), entity.m_20189_()); }

    // ---- time, rules, difficulty --------------------------------------------------------------------------------

    public long m_46467_() { return gameTime; }
    public long m_46468_() { return dayTime; }
    public void setGameTime(long time) { gameTime = time; }
    public void setDayTime(long time) { dayTime = time; }
    /**
     * Uses a fixed window of day time and ignores weather, unlike Minecraft, which derives
     * daylight from sky darkening that rain and thunder also raise.
     */
    public boolean m_46461_() { long t = Math.floorMod(dayTime, 24000L); return t < 13000L || t >= 23000L; }
    public boolean m_46462_() { return !m_46461_(); }
    public GameRules m_46469_() { return gameRules; }
    @Override public Difficulty m_46791_() { return difficulty; }
    public void setDifficulty(Difficulty difficulty) { this.difficulty = difficulty; }
    /**
     * Inhabited time is always 0 and moon brightness 1.0 here, where Minecraft takes them from the
     * chunk and the moon phase.
     */
    @Override public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(difficulty, dayTime, 0L, 1.0F); }
    @Override public RandomSource m_213780_() { return f_46441_; }
    @Override public LevelTicks<Block> m_183326_() { return blockTicks; }

    public DamageSources m_269111_() {
        if (damageSources == null) damageSources = new DamageSources();
        return damageSources;
    }

    // ---- recorded output ----------------------------------------------------------------------------------------

    @Override public void m_7106_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) { record("particle", options, x, y, z); }
    @Override public void m_220400_(Entity entity, GameEvent event, Vec3 pos) { record("gameEvent", event, pos.f_82479_, pos.f_82480_, pos.f_82481_); }
    @Override public void m_5898_(Player player, int id, BlockPos pos, int data) { record("levelEvent", id, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5); }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        record("sound", sound, x, y, z);
    }

    public void m_6269_(Player except, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), sound, source, volume, pitch);
    }

    @Override
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        if (f_46443_) record("sound", sound, x, y, z);
    }

    // ---- tick ---------------------------------------------------------------------------------------------------

    public void tick() {
        gameTime++;
        if (gameRules.m_46207_(GameRules.RULE_DAYLIGHT)) dayTime++;
        tickBlocks();
        for (Entity e : new ArrayList<>(entities)) if (!e.m_213877_() && !e.m_20159_()) e.levelTick();
        entities.removeIf(Entity::m_213877_);
        tickBlockEntities();
    }

    /**
     * Empty in this class: scheduled block ticks and random ticks never run here, unlike
     * Minecraft's server level, which runs both every tick.
     */
    protected void tickBlocks() { }

    @SuppressWarnings("unchecked")
    private void tickBlockEntities() {
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            if (be.isRemoved()) continue;
            BlockPos pos = be.m_58899_();
            BlockState state = m_8055_(pos);
            if (!(state.m_60734_() instanceof EntityBlock block)) continue;
            BlockEntityTicker<BlockEntity> ticker = block.m_142354_(this, state, (BlockEntityType<BlockEntity>) be.getType());
            if (ticker != null) ticker.tick(this, pos, state, be);
        }
    }
}
