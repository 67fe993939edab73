/*
 * Drives the client against the same game. It renders each mod entity, the chests, armour sets,
 * wings and held shields into recording buffers and counts vertices per texture. It also reads
 * item properties, opens the bench, altar and chest screens to read their drawn text and items,
 * and sends ride and Finir keys through the client to check their effect on the server. Server
 * changes go through the game and its player, and mc.tick() carries them to the client world
 * before anything is drawn or a client entity is looked up.
 */
package com.valvilor;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.valvilor.celestium.CelestialStorm;
import com.valvilor.entity.Lunareth;
import com.valvilor.entity.NidhoggrDrake;
import com.valvilor.finir.FinirForm;
import com.valvilor.item.AncientCrossbowItem;
import com.valvilor.registry.ModBlocks;
import com.valvilor.registry.ModEntities;
import com.valvilor.registry.ModItems;
import com.valvilor.rune.Rune;
import com.valvilor.rune.RuneData;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RecordingBuffers;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

/** J57-J59: the client draws through the mod's renderers and screens; its keys reach the server. */
class ClientTest {
    /**
     * Each test has its own game. mc is the client instance the tests render and press keys
     * through.
     */
    final Game g = Game.start();
    final Minecraft mc = Minecraft.m_91087_();
    final InteractionHand main = InteractionHand.MAIN_HAND;

    /**
     * Renders one entity at partial tick 0 and full brightness into fresh buffers that record each
     * render type and its vertex count.
     */
    RecordingBuffers draw(Entity e) {
        RecordingBuffers buffers = new RecordingBuffers();
        mc.m_91290_().render(e, 0, new PoseStack(), buffers, Minecraft.FULL_BRIGHT);
        return buffers;
    }

    /** Vertices drawn with the textures whose path starts so (-1: none asked for). */
    static int drawn(RecordingBuffers b, String texture) {
        // Starts at -1 and becomes 0 on the first render type whose texture path matches, then
        // adds that type's vertices. So -1 means the texture was never used, while 0 means it was
        // used but drew nothing. Matching is by prefix, so a short path covers longer names.
        int n = -1;
        for (RenderType t : b.types())
            if (t.texture() != null && t.texture().m_135815_().startsWith(texture)) n = Math.max(n, 0) + b.vertices(t);
        return n;
    }

    <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
        // Created on the server level. Its client copy can be found only after a server tick and
        // mc.tick().
        T e = type.m_20615_(g.level);
        e.m_6034_(x, y, z);
        g.level.m_7967_(e);
        return e;
    }

    Entity client(Entity server) {
        // Looks up the client entity by the server entity's id. It is null if the client has not
        // received it yet.
        return mc.f_91073_.m_6815_(server.m_19879_());
    }

    void wear(String set) {
        // Finir pieces are hood and mantle for head and chest, while other sets use helmet and
        // chestplate. Items are looked up as valvilor:<set>_<piece>.
        String[] parts = set.equals("finir") ? new String[] {"hood", "mantle", "leggings", "boots"} : new String[] {"helmet", "chestplate", "leggings", "boots"};
        EquipmentSlot[] slots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
        for (int i = 0; i < 4; i++) g.player.m_8061_(slots[i], new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("valvilor", set + "_" + parts[i]))));
        // A server tick, then a client tick, so the new gear reaches the client player before
        // drawing.
        g.tick(1);
        mc.tick();
    }

    @Test
    void j57_everyEntityTypeAndTheFrostChestDrawThroughTheirRenderers() {
        // The vortex is spawned first and given 20 ticks. The loop skips its type so it is not
        // spawned twice.
        Entity vortex = spawn(ModEntities.NIDHOGGR_VORTEX.get(), 0, -30, 30); // opens over some ticks
        g.tick(20);
        List<Entity> all = new ArrayList<>(List.of(vortex));
        int x = -36;
        for (RegistryObject<EntityType<?>> type : ModEntities.ENTITIES.getEntries()) {
            if (type.get() == vortex.m_6095_()) continue;
            // The storm is built directly with these arguments, and every other type comes from
            // its own factory. Entities go 3 blocks apart along x from -33 at y -50, and tamable
            // ones are tamed to the player.
            Entity e = type.get() == ModEntities.CELESTIAL_STORM.get() ? new CelestialStorm(g.level, new Vec3(x, -60, 8), g.player, 3, 2, 0, 1)
                    : type.get().m_20615_(g.level);
            e.m_6034_(x += 3, -50, 8);
            if (e instanceof TamableAnimal t) t.m_21828_(g.player);
            g.level.m_7967_(e);
            all.add(e);
        }
        ((LivingEntity) all.stream().filter(e -> e.m_6095_() == ModEntities.YMIR.get()).findFirst().orElseThrow()).m_21153_(100);
        // Ymir has been set to health 100 just above, the half health its case below checks. Two
        // server ticks and one client tick sync everything before lookup.
        g.tick(2);
        mc.tick();
        for (Entity e : all) {
            Entity seen = client(e); // the client's copy of the server entity
            assertNotNull(seen, e.toString());
            RecordingBuffers b = draw(seen);
            // Only the holy zone uses no render type at all.
            assertEquals(e.m_6095_() == ModEntities.HOLY_ZONE.get(), b.types().isEmpty(), e + " drew " + b);
            String id = ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_()).m_135815_();
            // 48 is two boxes of 6 faces times 4 vertices for fenrir's body and chain, and 24 is
            // one box for the unchained skoll and hati. The 0 cases need the texture used with no
            // vertices.
            switch (id) { // GeckoLib models: no geo files ship, except the test's fenrir model (a body and a chain bone)
                case "fenrir" -> assertEquals(48, drawn(b, "textures/entity/fenrir.png"));
                case "skoll", "hati" -> assertEquals(24, drawn(b, "textures/entity/" + id + ".png")); // unchained
                case "ymir" -> assertEquals(0, drawn(b, "textures/entity/ymir_enraged.png")); // phase 2 at half health
                case "green_blaze" -> assertEquals(0, drawn(b, "textures/entity/miasmor_glowmask.png"));
                case "kryzthar", "finir", "lunareth", "nidhoggr" -> assertEquals(0, drawn(b, "textures/entity/" + id + "_glowmask.png"));
                case "nidhoggr_drake" -> assertEquals(0, drawn(b, "textures/entity/nidhoggr_glowmask.png"));
                case "holy_zone" -> { }
                default -> assertTrue(b.total() > 0, id + " drew " + b);
            }
        }

        // The chests are set straight into the client level at x 0 to 3. Each texture must be used
        // and draw 0 vertices.
        int i = 0;
        for (Supplier<? extends net.minecraft.world.level.block.Block> chest : List.of(ModBlocks.FROST_CHEST, ModBlocks.RUNE_RELIQUARY, ModBlocks.ABYSSAL_CHEST, ModBlocks.PALE_CHEST))
            mc.f_91073_.m_46597_(new BlockPos(i++, -60, -3), chest.get().m_49966_()); // as the chunk reaches the client
        RecordingBuffers b = new RecordingBuffers();
        mc.renderLevel(0, b);
        for (String id : List.of("frost_chest", "rune_reliquary", "abyssal_chest", "pale_chest")) assertEquals(0, drawn(b, "textures/block/" + id + ".png"));
    }

    @Test
    void iceBoulderQuadsAreWoundToFaceTheirNormalsSoCullingKeepsThem() {
        List<float[]> drawn = new ArrayList<>(); // x, y, z, nx, ny, nz per vertex
        float[] v = new float[6];
        // Keeps each vertex's position and normal and ignores colour, texture coordinates, overlay
        // and light. The vertex's closing call stores a copy, because v is reused for the next
        // one.
        VertexConsumer rec = new VertexConsumer() {
            public VertexConsumer vertex(double x, double y, double z) { v[0] = (float) x; v[1] = (float) y; v[2] = (float) z; return this; }
            public VertexConsumer m_6122_(int r, int g, int b, int a) { return this; }
            public VertexConsumer m_7421_(float u, float w) { return this; }
            public VertexConsumer overlayCoords(int u, int w) { return this; }
            public VertexConsumer uv2(int u, int w) { return this; }
            public VertexConsumer normal(float x, float y, float z) { v[3] = x; v[4] = y; v[5] = z; return this; }
            public void m_5752_() { drawn.add(v.clone()); }
        };
        Entity boulder = ModEntities.ICE_BOULDER.get().m_20615_(mc.f_91073_);
        boulder.f_19797_ = 7; // tumbled about both axes
        mc.m_91290_().render(boulder, 0, new PoseStack(), type -> rec, Minecraft.FULL_BRIGHT);
        // 96 vertices, checked as 24 quads of 4.
        assertEquals(4 * 6 * 4, drawn.size());
        for (int q = 0; q < drawn.size(); q += 4) {
            float[] a = drawn.get(q), b = drawn.get(q + 1), c = drawn.get(q + 2);
            // Edge ab crossed with edge ac gives the winding's normal. A positive dot with the
            // stored normal means the quad is counter-clockwise seen from the side it faces, which
            // back-face culling keeps.
            Vector3f wound = new Vector3f(b[0] - a[0], b[1] - a[1], b[2] - a[2]).cross(c[0] - a[0], c[1] - a[1], c[2] - a[2]);
            assertTrue(wound.dot(a[3], a[4], a[5]) > 0, "quad " + q / 4 + " is wound against its normal");
        }
    }

    @Test
    void armourSetsDrawTheirItemsModelsAndWingsShowWhenAirborne() {
        // Each set's layer-1 texture must draw more than 7 * 24 = 168 vertices.
        for (String set : List.of("valvilor", "moon_silver", "ancient_copper", "abyssal", "finir", "nidhoggr", "celestium", "eclipsium")) {
            wear(set);
            RecordingBuffers b = draw(mc.f_91074_);
            assertTrue(drawn(b, "textures/models/armor/" + set + "_layer_1") > 7 * 24, set + ": " + b); // more than the plain model's 7 cubes
        }
        // standing in the full Eclipsium set: no wings; airborne: wings
        assertEquals(-1, drawn(draw(mc.f_91074_), "textures/entity/eclipsium_wings_f"));
        // Still in the last set, Eclipsium: on the ground the wing texture is never used. Ten
        // blocks up it is drawn.
        g.player.m_6034_(0.5, -50, 0.5);
        g.tick(1);
        mc.tick();
        assertTrue(drawn(draw(mc.f_91074_), "textures/entity/eclipsium_wings_f") > 0);

        g.player.m_6034_(0.5, -60, 0.5);
        // The Valvilor set with the winged chestplate. On the ground there are no wings, and the
        // flying flag makes them appear.
        wear("valvilor");
        g.player.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.VALVILOR_WINGED_CHESTPLATE.get()));
        g.tick(1);
        mc.tick();
        assertTrue(mc.f_91074_.m_20096_());
        assertEquals(-1, drawn(draw(mc.f_91074_), "textures/entity/valvilor_wings.png"));
        g.player.m_150110_().f_35935_ = true; // flying
        mc.tick();
        assertTrue(drawn(draw(mc.f_91074_), "textures/entity/valvilor_wings.png") > 0);
    }

    @Test
    void shieldsDrawTheirTexturesAndItemPropertiesFollowTheHolder() {
        for (String shield : List.of("valvilor", "moon_silver", "ancient_copper", "eclipsium", "celestium")) {
            RecordingBuffers b = new RecordingBuffers();
            g.player.setItemInHand(main, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("valvilor", shield + "_shield"))));
            mc.tick();
            // Each shield must draw its own texture. Only Celestium adds vertices under the
            // lightning type.
            assertTrue(mc.renderHand(main, b));
            assertTrue(drawn(b, "textures/entity/shield/" + shield) > 0, b.toString());
            assertEquals(shield.equals("celestium"), b.vertices("lightning") > 0); // its halo
        }
        // The last shield, Celestium, stays in hand. Its blocking property goes from 0 to 1 while
        // in use.
        ItemStack shield = g.player.m_21205_();
        assertEquals(0F, property(shield, "blocking"));
        g.player.useItem(main);
        assertEquals(1F, property(shield, "blocking"));
        g.player.m_21253_();

        // 64 arrows in slot 9 let the bow draw. Ten ticks of use give pull 0.5 with pulling 1.
        g.player.m_150109_().m_6836_(9, new ItemStack(Items.f_42412_, 64));
        ItemStack bow = new ItemStack(ModItems.VALVILOR_BOW.get());
        g.player.setItemInHand(main, bow);
        g.player.useItem(main);
        g.tick(10);
        assertEquals(0.5F, property(bow, "pull"), 0.001F);
        assertEquals(1F, property(bow, "pulling"));

        ItemStack crossbow = new ItemStack(ModItems.ANCIENT_COPPER_CROSSBOW.get());
        // charged follows the ammo count, going from 0 to 1 once one bolt is loaded.
        assertEquals(0F, property(crossbow, "charged"));
        AncientCrossbowItem.setAmmo(crossbow, 1);
        assertEquals(1F, property(crossbow, "charged"));
        ItemStack sword = new ItemStack(ModItems.MOON_SILVER_SWORD.get());
        RuneData.add(sword, Rune.ISA);
        RuneData.add(sword, Rune.values()[1]);
        // A sword holding two runes reads 2/3.
        assertEquals(2 / 3F, property(sword, "runes"), 0.001F);
    }

    float property(ItemStack stack, String id) {
        // Only runes is under the valvilor namespace. Other ids fall back to the minecraft
        // namespace.
        ResourceLocation name = id.equals("runes") ? new ResourceLocation("valvilor", id) : new ResourceLocation(id);
        return ItemProperties.getProperty(stack.m_41720_(), name).call(stack, mc.f_91073_, g.player, 0);
    }

    @Test
    void j58_benchAltarAndChestScreensOpenFromTheirMenusAndDraw() {
        // 12 levels, plus 5 of each raw ore in slots 0 and 1. The two quick-move clicks below move
        // them into the opened bench.
        g.player.m_6749_(12);
        g.player.m_150109_().m_6836_(0, new ItemStack(ModItems.RAW_VALVILOR.get(), 5));
        g.player.m_150109_().m_6836_(1, new ItemStack(ModItems.RAW_MOON_SILVER.get(), 5));
        BlockPos bench = new BlockPos(2, -60, 0);
        g.level.m_46597_(bench, ModBlocks.FUSION_BENCH.get().m_49966_());
        g.player.useItemOn(bench, Direction.UP, main);
        g.player.clickSlot(30, 0, ClickType.QUICK_MOVE);
        g.player.clickSlot(31, 0, ClickType.QUICK_MOVE);
        mc.tick();
        GuiGraphics gui = mc.renderScreen(new RecordingBuffers());
        // The bracketed numbers are the arguments of the translated texts. The output slot must
        // show an Eclipsium ingot.
        assertTrue(gui.texts().containsAll(List.of("5/4", "gui.valvilor.fusion_bench.ready[10]", "gui.valvilor.fusion_bench.fusions[0]")), gui.texts().toString());
        assertTrue(gui.drawn.stream().anyMatch(d -> d.kind().equals("item") && ((ItemStack) d.what()).m_150930_(ModItems.ECLIPSIUM_INGOT.get())));
        // 12 - 3 leaves 9 levels against the 10 shown, so the screen switches to the no-xp text.
        g.player.m_6749_(-3); // the client's 9 levels are short
        mc.tick();
        assertTrue(mc.renderScreen(new RecordingBuffers()).texts().contains("gui.valvilor.fusion_bench.no_xp[10]"));

        // A sword that already holds ISA, plus an ISA rune item, opened in the altar. It must show
        // cost 6 and ready, and exactly one fill in ISA's colour with full alpha.
        ItemStack gear = new ItemStack(ModItems.MOON_SILVER_SWORD.get());
        RuneData.add(gear, Rune.ISA);
        g.player.m_150109_().m_6836_(0, gear);
        g.player.m_150109_().m_6836_(1, new ItemStack(ModItems.RUNES.get(Rune.ISA).get()));
        BlockPos altar = new BlockPos(4, -60, 0);
        g.level.m_46597_(altar, ModBlocks.RUNE_ALTAR.get().m_49966_());
        g.player.useItemOn(altar, Direction.UP, main);
        g.player.clickSlot(30, 0, ClickType.QUICK_MOVE);
        g.player.clickSlot(31, 0, ClickType.QUICK_MOVE);
        mc.tick();
        gui = mc.renderScreen(new RecordingBuffers());
        assertTrue(gui.texts().containsAll(List.of("gui.valvilor.rune_altar.cost[6]", "gui.valvilor.rune_altar.ready")), gui.texts().toString());
        assertEquals(1, gui.drawn.stream().filter(d -> d.kind().equals("fill") && d.what().equals(0xFF000000 | Rune.ISA.color)).count()); // one filled socket

        int i = 0;
        for (Supplier<Item> chest : List.of(ModItems.FROST_CHEST, ModItems.RUNE_RELIQUARY, ModItems.ABYSSAL_CHEST, ModItems.PALE_CHEST)) {
            // Each chest goes 2 blocks apart along x and is placed by using its item on the block
            // below, then opened with an empty hand. An iron ingot set into menu slot 0 and synced
            // must appear on the screen.
            BlockPos pos = new BlockPos(6 + 2 * i++, -60, 3);
            g.player.setItemInHand(main, new ItemStack(chest.get()));
            g.player.useItemOn(pos.m_7495_(), Direction.UP, main);
            g.player.setItemInHand(main, ItemStack.f_41583_);
            g.player.useItemOn(pos, Direction.UP, main);
            g.player.f_36096_.f_38839_.get(0).m_5852_(new ItemStack(Items.IRON_INGOT));
            g.player.f_36096_.m_38946_();
            gui = mc.renderScreen(new RecordingBuffers());
            String id = ForgeRegistries.ITEMS.getKey(chest.get()).m_135815_();
            assertTrue(gui.texts().contains("container.valvilor." + id), gui.texts().toString());
            assertTrue(gui.drawn.stream().anyMatch(d -> d.kind().equals("blit") && d.what().equals(new ResourceLocation("valvilor", "textures/gui/container/" + id + ".png"))));
            assertTrue(gui.drawn.stream().anyMatch(d -> d.kind().equals("item") && ((ItemStack) d.what()).m_150930_(Items.IRON_INGOT)));
        }
    }

    @Test
    void j59_frostBreathKeyWhileRidingReachesTheServer() {
        // Yaw 0 points the drake toward +z, so the zombie 6 blocks ahead is in front of it.
        NidhoggrDrake drake = spawn(ModEntities.NIDHOGGR_DRAKE.get(), 0.5, -60, 3.5);
        drake.m_21828_(g.player);
        drake.m_146922_(0);
        drake.f_20883_ = 0;
        Zombie zombie = spawn(EntityType.ZOMBIE, 0.5, -60, 9.5); // in front of its jaws
        g.player.setItemInHand(main, new ItemStack(Items.f_42450_));
        g.player.m_36157_(drake, main);
        g.player.setItemInHand(main, ItemStack.f_41583_);
        drake.setGrowth(0.5F);
        g.player.m_20329_(drake); // a juvenile can't take a rider the normal way

        // While juvenile, the key is not handled and the zombie keeps 20 health.
        assertFalse(mc.useKey(main));
        assertEquals(20, zombie.m_21223_()); // juvenile: no breath
        drake.setGrowth(1F);
        g.player.setItemInHand(main, new ItemStack(ModItems.VALVILOR_BOW.get()));
        mc.useKey(main);
        assertEquals(20, zombie.m_21223_()); // a bow in hand is drawn instead
        g.player.setItemInHand(main, ItemStack.f_41583_);
        mc.useKey(main);
        // Full-grown with an empty hand, one breath takes the zombie from 20 to 10.
        assertEquals(10, zombie.m_21223_(), 0.01);
        // records counts particle sends on the server. An unchanged count after a second press
        // shows the breath is on cooldown.
        int particles = g.level.records.size();
        mc.useKey(main);
        assertEquals(particles, g.level.records.size()); // cooldown: no second breath

        // On a tamed Lunareth the key leaves the client player still riding the horse's client
        // copy and sends particles.
        Lunareth horse = spawn(ModEntities.LUNARETH.get(), 0.5, -60, -3.5);
        horse.tameWithName(g.player);
        g.player.m_20329_(horse);
        particles = g.level.records.size();
        mc.useKey(main);
        assertSame(client(horse), mc.f_91074_.m_20202_());
        assertTrue(g.level.records.size() > particles);
    }

    @Test
    void j59_finirFormRendersThePlayerAsFinirAndSendsPounceHowlToggle() {
        // In the full Finir set, one press of the key. The level then draws the Finir texture and
        // not the default skin, and the hand is not drawn.
        wear("finir");
        mc.useKey(main);

        RecordingBuffers b = new RecordingBuffers();
        mc.renderLevel(0, b);
        assertEquals(0, drawn(b, "textures/entity/finir_white.png")); // drawn as the Finir model
        assertEquals(-1, drawn(b, "textures/entity/player/wide/steve.png"));
        assertFalse(mc.renderHand(main, new RecordingBuffers()));

        // The next press sets a POUNCE time later than the current game time. While sneaking, a
        // press sets HOWL instead.
        mc.useKey(main);
        assertTrue(g.player.getPersistentData().m_128454_(FinirForm.POUNCE) > g.level.m_46467_());
        mc.f_91074_.m_20260_(true); // sneaking
        mc.useKey(main);
        assertTrue(g.player.getPersistentData().m_128454_(FinirForm.HOWL) > g.level.m_46467_());
    }
}
