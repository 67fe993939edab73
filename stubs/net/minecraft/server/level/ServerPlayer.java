// Stand-in for Minecraft's ServerPlayer: the members Valvilor uses, plain behaviour.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    private final Set<Entity> tracked = new LinkedHashSet<>();
    public ServerGamePacketListenerImpl f_8906_;
    public int permissionLevel = 4;
    public BlockPos respawnPosition;
    public final Set<ServerBossEvent> bossEvents = new LinkedHashSet<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, level == null ? BlockPos.ZERO : level.m_5452_(Heightmap.Types.MOTION_BLOCKING, BlockPos.ZERO), 0.0F, profile);
        this.server = server;
        this.f_8906_ = new ServerGamePacketListenerImpl(this);
    }

    public MinecraftServer getServer() { return server; }
    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_213877_()) updateTracking();
    }

    public void updateTracking() {
        for (Entity e : m_284548_().getAllEntities()) {
            if (e == this) continue;
            int range = Math.max(64, Math.min(160, e.m_6095_() == null ? 64 : e.m_6095_().clientTrackingRange() * 16));
            boolean near = !e.m_213877_() && Math.abs(e.m_20185_() - m_20185_()) <= range && Math.abs(e.m_20189_() - m_20189_()) <= range;
            if (near && tracked.add(e)) {
                e.m_6457_(this);
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(this, e));
            }
        }
        for (Entity e : List.copyOf(tracked)) {
            int range = Math.max(64, Math.min(160, e.m_6095_() == null ? 64 : e.m_6095_().clientTrackingRange() * 16));
            if (e.m_213877_() || e.m_9236_() != m_9236_() || Math.abs(e.m_20185_() - m_20185_()) > range || Math.abs(e.m_20189_() - m_20189_()) > range) {
                tracked.remove(e);
                // No StopTracking event is posted here, unlike Forge, which posts one when
                // tracking ends.
                e.m_6452_(this);
            }
        }
    }

    public void stopTrackingAll() {
        for (Entity e : List.copyOf(tracked)) e.m_6452_(this);
        tracked.clear();
    }

    @Override
    protected void setRemoved(RemovalReason reason) {
        super.setRemoved(reason);
        stopTrackingAll();
    }

    @Override
    protected void m_6153_() {
        f_20919_++;
        // Respawn starts by itself 20 ticks after death and resets this same object, whereas
        // Minecraft waits for the client's respawn request and replaces the player with a new
        // ServerPlayer, so the Clone event's original here is a copy rebuilt from this player's
        // saved data.
        if (f_20919_ >= 20 && !m_213877_()) respawn();
    }

    public ServerPlayer respawn() {
        ServerPlayer old = new ServerPlayer(server, m_284548_(), getGameProfile());
        old.m_20258_(m_20240_(new CompoundTag()));
        CompoundTag persisted = getPersistentData().m_128469_(PERSISTED_NBT_TAG);
        getPersistentData().m_128473_(PERSISTED_NBT_TAG);
        for (String key : List.copyOf(getPersistentData().getAllKeys())) getPersistentData().m_128473_(key);
        if (!persisted.isEmpty()) getPersistentData().m_128365_(PERSISTED_NBT_TAG, persisted);
        m_21219_();
        m_20095_();
        m_146917_(0);
        f_20919_ = 0;
        dead = false;
        f_36078_ = 0;
        totalExperience = 0;
        experienceProgress = 0.0F;
        setAbsorptionAmount(0.0F);
        m_21153_(m_21233_());
        setPose(net.minecraft.world.entity.Pose.STANDING);
        m_20256_(Vec3.f_82478_);
        f_19789_ = 0.0F;
        BlockPos at = respawnPosition != null ? respawnPosition : m_284548_().m_5452_(Heightmap.Types.MOTION_BLOCKING, BlockPos.ZERO);
        m_7678_(at.getX() + 0.5, at.getY(), at.getZ() + 0.5, 0.0F, 0.0F);
        m_6915_();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(this, old, true));
        return this;
    }

    // ---- player actions

    public InteractionResult useItem(InteractionHand hand) {
        if (m_5833_()) return InteractionResult.PASS;
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_36335_().m_41519_(stack.m_41720_())) return InteractionResult.PASS;
        PlayerInteractEvent.RightClickItem event = new PlayerInteractEvent.RightClickItem(this, hand);
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        int count = stack.m_41613_(), damage = stack.m_41773_();
        InteractionResultHolder<ItemStack> holder = stack.use(m_9236_(), this, hand);
        ItemStack result = holder.getObject();
        InteractionResult r = holder.getResult();
        if (result == stack && result.m_41613_() == count && result.m_41779_() <= 0 && result.m_41773_() == damage) return r;
        if (r == InteractionResult.FAIL && result.m_41779_() > 0 && !m_6117_()) return r;
        // Unlike Minecraft, a creative player's stack count and damage are not put back after the
        // item is used.
        if (result != stack) setItemInHand(hand, result);
        if (result.m_41619_()) setItemInHand(hand, ItemStack.f_41583_);
        return r;
    }

    public InteractionResult useItemOn(BlockPos pos, Direction face, InteractionHand hand) {
        BlockState state = m_9236_().m_8055_(pos);
        ItemStack stack = m_21120_(hand);
        Vec3 at = Vec3.m_82512_(pos).m_82520_(face.getStepX() * 0.5, face.getStepY() * 0.5, face.getStepZ() * 0.5);
        BlockHitResult hit = new BlockHitResult(at, face, pos, false);
        if (m_5833_()) return InteractionResult.PASS;
        boolean holding = !m_21205_().m_41619_() || !getOffhandItem().m_41619_();
        // No RightClickBlock event is posted on this path, unlike Forge's block-use handling.
        if (!(m_36341_() && holding)) {
            InteractionResult r = state.use(m_9236_(), this, hand, hit);
            if (r.consumesAction()) return r;
        }
        if (stack.m_41619_() || m_36335_().m_41519_(stack.m_41720_())) return InteractionResult.PASS;
        UseOnContext ctx = new UseOnContext(this, hand, hit);
        if (m_7500_()) {
            int count = stack.m_41613_();
            InteractionResult r = stack.useOn(ctx);
            stack.setCount(count);
            return r;
        }
        return stack.useOn(ctx);
    }

    public boolean breakBlock(BlockPos pos) {
        BlockState state = m_9236_().m_8055_(pos);
        if (state.m_60795_() || m_5833_()) return false;
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(m_9236_(), pos, state, this))) return false;
        if (m_7500_()) return m_9236_().destroyBlock(pos, false, this);
        ItemStack tool = m_21205_();
        // Drops come whether or not the held tool can harvest the block, with no exhaustion or
        // stats, whereas Minecraft drops only with a suitable tool.
        boolean removed = m_9236_().destroyBlock(pos, true, this);
        if (removed && !tool.m_41619_()) {
            tool.mineBlock(m_9236_(), state, pos, this);
            if (tool.m_41619_()) setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        }
        return removed;
    }

    public boolean tryToStartFallFlying() {
        ItemStack chest = m_6844_(EquipmentSlot.CHEST);
        // A levitation effect does not stop the start here, as it does in Minecraft.
        if (m_20096_() || fallFlying || m_20069_() || m_150110_().f_35935_ || !chest.m_41720_().canElytraFly(chest, this)) return false;
        fallFlying = true;
        return true;
    }

    public void clickSlot(int slot, int button, ClickType type) {
        if (f_36096_ == null) return;
        f_36096_.m_150399_(slot, button, type, this);
        f_36096_.m_38946_();
    }

    // Opens the menu; when this process has the client of this player, its menu copy and screen too (the open-screen packet).
    @Override
    public java.util.OptionalInt m_5893_(net.minecraft.world.MenuProvider provider) {
        java.util.OptionalInt id = super.m_5893_(provider);
        net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.m_91087_();
        if (id.isEmpty() || mc == null || mc.f_91074_ == null || !mc.f_91074_.m_20148_().equals(m_20148_())) return id;
        net.minecraft.world.inventory.AbstractContainerMenu client = f_36096_.getType().create(id.getAsInt(), mc.f_91074_.m_150109_());
        f_36096_.remote = client;
        mc.f_91074_.f_36096_ = client;
        net.minecraft.client.gui.screens.MenuScreens.open(client, mc, provider.m_5446_());
        return id;
    }
}
