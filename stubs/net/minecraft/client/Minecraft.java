// Stand-in for Minecraft's Minecraft: the client without a window; renderers, screens and input as plain calls.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.authlib.GameProfile;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.network.NetworkHooks;

/**
 * Runs in-process beside a server level, with no window: syncFromServer copies server objects
 * across, where Minecraft receives that state as network packets.
 */
public class Minecraft {
    public static final int FULL_BRIGHT = 0xF000F0;
    private static Minecraft instance;
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public final Options f_91066_ = new Options();
    public Screen screen;
    public ServerLevel serverLevel;
    public ServerPlayer serverPlayer;
    private final ModelManager modelManager = new ModelManager();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private EntityModelSet entityModels;
    private EntityRenderDispatcher entityRenderDispatcher;
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
    private float partialTick;
    private Map<Integer, Entity> tracked = new HashMap<>();
    private Entity moved; // the vehicle this client moved in its last tick: its place and motion are the client's

    /**
     * Gives null until start has run; Minecraft's instance is set when the client is constructed.
     */
    public static Minecraft m_91087_() { return instance; }

    /**
     * Fires the three EntityRenderersEvent registrations directly, in this order, with no resource
     * reload behind them.
     */
    public static Minecraft start(IEventBus modBus) {
        Minecraft mc = new Minecraft();
        instance = mc;
        Map<ModelLayerLocation, LayerDefinition> roots = ModelLayers.createRoots();
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(roots));
        mc.entityModels = new EntityModelSet(roots);
        Map<EntityType<?>, EntityRendererProvider<?>> entities = new HashMap<>();
        Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> blockEntities = new HashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterRenderers(entities, blockEntities));
        mc.entityRenderDispatcher = new EntityRenderDispatcher(mc.itemRenderer, mc.modelManager, mc.entityModels);
        mc.entityRenderDispatcher.createRenderers(entities);
        mc.blockEntityRenderDispatcher.createRenderers(blockEntities);
        modBus.post(new EntityRenderersEvent.AddLayers(mc.entityRenderDispatcher.getSkinMap(), mc.entityModels));
        return mc;
    }

    public void joinWorld(ServerLevel level, ServerPlayer player) {
        serverLevel = level;
        serverPlayer = player;
        f_91073_ = new ClientLevel(level);
        tracked = new HashMap<>();
        f_91074_ = new LocalPlayer(f_91073_, new GameProfile(player.m_20148_(), player.getGameProfile().getName()));
        f_91074_.setId(player.m_19879_());
        syncFromServer();
        f_91073_.m_7967_(f_91074_);
    }

    public void syncFromServer() {
        if (serverPlayer == null || f_91074_ == null) return;
        f_91073_.setGameTime(serverLevel.m_46467_());
        f_91073_.setDayTime(serverLevel.m_46468_());
        f_91074_.m_7678_(serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_(), serverPlayer.m_146908_(), serverPlayer.m_146909_());
        f_91074_.m_20256_(serverPlayer.m_20184_());
        f_91074_.m_6853_(serverPlayer.m_20096_());
        f_91074_.m_150110_().f_35935_ = serverPlayer.m_150110_().f_35935_;
        f_91074_.m_150110_().f_35937_ = serverPlayer.m_150110_().f_35937_;
        f_91074_.f_36078_ = serverPlayer.f_36078_;
        for (EquipmentSlot slot : EquipmentSlot.values()) f_91074_.m_8061_(slot, serverPlayer.m_6844_(slot).m_41777_());
        trackEntities();
    }

    // The server's entities as this client sees them: a copy per entity (spawn packet with its extra data, then the
    // entity data), moved with it each sync (but for the vehicle this client moves) and removed with it; the local player
    // rides the copy of its vehicle.
    private void trackEntities() {
        Map<Integer, Entity> now = new HashMap<>();
        for (Entity e : serverLevel.getAllEntities()) {
            if (e instanceof Player || e.m_213877_()) continue;
            Entity copy = tracked.get(e.m_19879_());
            if (copy == null) {
                copy = e.m_6095_().m_20615_(f_91073_);
                if (copy == null) continue;
                copy.setId(e.m_19879_());
                copy.setUUID(e.m_20148_());
                if (e.m_5654_() instanceof NetworkHooks.SpawnEntityPacket p && p.spawnData() != null && copy instanceof IEntityAdditionalSpawnData extra)
                    extra.readSpawnData(p.spawnData());
                f_91073_.m_7967_(copy);
            }
            if (copy != moved) {
                copy.m_7678_(e.m_20185_(), e.m_20186_(), e.m_20189_(), e.m_146908_(), e.m_146909_());
                copy.m_20256_(e.m_20184_());
            }
            copy.f_19804_.assignValues(e.f_19804_);
            if (copy instanceof LivingEntity living && e instanceof LivingEntity from) living.m_21153_(from.m_21223_());
            now.put(e.m_19879_(), copy);
        }
        for (Entity copy : tracked.values()) if (!now.containsKey(copy.m_19879_())) copy.m_146870_();
        tracked = now;
        Entity vehicle = serverPlayer.m_20202_() == null ? null : now.get(serverPlayer.m_20202_().m_19879_());
        if (f_91074_.m_20202_() != vehicle) {
            f_91074_.m_8127_();
            if (vehicle != null) f_91074_.startRiding(vehicle, true);
        }
    }

    /**
     * Copies server state before and after the client tick and moves the driven vehicle's server
     * entity itself, where Minecraft exchanges packets.
     */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        syncFromServer(); // what the server sent since the last tick
        if (f_91073_ != null) f_91073_.tick();
        moved = moveVehicle();
        syncFromServer(); // after the client's own tick, the server's state wins
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    // The vehicle the local player controls is moved by this client; the server takes its place (the vehicle-move packet).
    private Entity moveVehicle() {
        Entity vehicle = f_91074_ == null ? null : f_91074_.m_20202_();
        Entity server = vehicle == null || vehicle.m_6688_() != f_91074_ ? null : serverLevel.m_6815_(vehicle.m_19879_());
        if (server == null) return null;
        server.m_7678_(vehicle.m_20185_(), vehicle.m_20186_(), vehicle.m_20189_(), vehicle.m_146908_(), vehicle.m_146909_());
        return vehicle;
    }

    /**
     * One hand, no look target: no block or entity use is tried, an empty hand always fires
     * RightClickEmpty, and item use goes straight to the server player.
     */
    public boolean useKey(InteractionHand hand) {
        if (f_91074_ == null) return false;
        syncFromServer();
        InputEvent.InteractionKeyMappingTriggered event = new InputEvent.InteractionKeyMappingTriggered(1, f_91066_.keyUse, hand);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            if (event.shouldSwingHand()) f_91074_.m_21011_(hand, false);
            return false;
        }
        if (f_91074_.m_21120_(hand).m_41619_()) {
            MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickEmpty(f_91074_, hand));
            return false;
        }
        return serverPlayer != null && serverPlayer.useItem(hand).consumesAction();
    }

    public void setScreen(Screen next) {
        if (screen != null) screen.removed();
        screen = next;
        // Screens get a fixed 427 by 240 size here, not the scaled window size Minecraft passes.
        if (next != null) next.init(this, 427, 240);
    }

    public GuiGraphics renderScreen(MultiBufferSource buffers) {
        if (screen == null) return null;
        GuiGraphics graphics = new GuiGraphics(this, buffers);
        // The mouse is always at 0,0 here.
        screen.m_88315_(graphics, 0, 0, partialTick);
        return graphics;
    }

    public int renderLevel(float partialTick, MultiBufferSource buffers) {
        this.partialTick = partialTick;
        if (f_91073_ == null) return 0;
        double cx = f_91074_ == null ? 0 : f_91074_.m_20185_(), cy = f_91074_ == null ? 0 : f_91074_.m_20186_(), cz = f_91074_ == null ? 0 : f_91074_.m_20189_();
        // Culls against a 512-block box around the player, not the camera's view frustum, and
        // lights everything at FULL_BRIGHT instead of the level's light.
        Frustum frustum = new Frustum(new AABB(cx - 256, cy - 256, cz - 256, cx + 256, cy + 256, cz + 256));
        int drawn = 0;
        for (Entity e : f_91073_.getAllEntities()) {
            EntityRenderer<? super Entity> renderer = entityRenderDispatcher.m_114382_(e);
            if (renderer == null || !renderer.m_5523_(e, frustum, cx, cy, cz)) continue;
            PoseStack pose = new PoseStack();
            pose.m_85837_(Mth.lerp(partialTick, e.f_19854_, e.m_20185_()) - cx, Mth.lerp(partialTick, e.f_19855_, e.m_20186_()) - cy,
                    Mth.lerp(partialTick, e.f_19856_, e.m_20189_()) - cz);
            if (entityRenderDispatcher.render(e, partialTick, pose, buffers, FULL_BRIGHT)) drawn++;
        }
        for (BlockEntity be : f_91073_.blockEntities()) {
            PoseStack pose = new PoseStack();
            pose.m_85837_(be.m_58899_().getX() - cx, be.m_58899_().getY() - cy, be.m_58899_().getZ() - cz);
            if (blockEntityRenderDispatcher.render(be, partialTick, pose, buffers, FULL_BRIGHT)) drawn++;
        }
        return drawn;
    }

    public boolean renderHand(InteractionHand hand, MultiBufferSource buffers) {
        if (f_91074_ == null) return false;
        ItemStack stack = f_91074_.m_21120_(hand);
        if (MinecraftForge.EVENT_BUS.post(new RenderHandEvent(hand, stack))) return false;
        boolean right = hand == InteractionHand.MAIN_HAND;
        PoseStack pose = new PoseStack();
        // An empty hand draws the bare arm part with no arm pose, and a held item gets one fixed
        // offset; Minecraft also applies swing and equip animation.
        if (stack.m_41619_()) {
            PlayerRenderer renderer = entityRenderDispatcher.getSkinMap().get(f_91074_.getModelName());
            ModelPart arm = right ? renderer.getModel().f_102811_ : renderer.getModel().f_102812_;
            arm.m_104301_(pose, buffers.m_6299_(RenderType.m_110458_(renderer.m_5478_(f_91074_))), FULL_BRIGHT, OverlayTexture.f_118083_);
            return true;
        }
        if (!IClientItemExtensions.of(stack).applyForgeHandTransform(pose, f_91074_, right ? HumanoidArm.RIGHT : HumanoidArm.LEFT, stack, partialTick, 0F, 0F))
            pose.m_252880_(right ? 0.56F : -0.56F, -0.52F, -0.72F);
        itemRenderer.renderStatic(stack, right ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND : ItemDisplayContext.FIRST_PERSON_LEFT_HAND,
                FULL_BRIGHT, OverlayTexture.f_118083_, pose, buffers, f_91073_, 0);
        return true;
    }

    public BlockEntityRenderDispatcher m_167982_() { return blockEntityRenderDispatcher; }
    public EntityModelSet m_167973_() { return entityModels; }
    public EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; }
    public ItemRenderer getItemRenderer() { return itemRenderer; }
    public float m_91296_() { return partialTick; }
}
