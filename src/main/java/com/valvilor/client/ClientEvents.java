/*
 * Sets up the mod's client side: entity and block entity renderers, model layer definitions, wing
 * layers on player renderers, menu screens and item model predicates, all on the mod event bus,
 * plus two handlers on the game bus. The mod-bus handlers run during loading, and registerLayers
 * supplies the layer definitions under the model classes' layer keys. At runtime, onUseKey turns
 * the main-hand use key into a FrostBreathPacket while the player's m_20202_ is a qualifying
 * Lunareth or adult NidhoggrDrake. onTooltip adds rune socket lines and numbered translated lines
 * to tooltips of items in the "valvilor" namespace. The handlers share no state.
 */
package com.valvilor.client;

import com.valvilor.client.model.AbyssalArmorModel;
import com.valvilor.client.model.AncientCopperArmorModel;
import com.valvilor.client.model.CelestiumArmorModel;
import com.valvilor.client.model.EclipsiumArmorModel;
import com.valvilor.client.model.EclipsiumWingsModel;
import com.valvilor.client.model.FinirArmorModel;
import com.valvilor.client.model.ValvilorArmorModel;
import com.valvilor.client.model.MoonSilverArmorModel;
import com.valvilor.client.model.NidhoggrArmorModel;
import com.valvilor.client.model.WingsModel;
import com.valvilor.entity.Lunareth;
import com.valvilor.entity.NidhoggrDrake;
import com.valvilor.registry.ModBlockEntities;
import com.valvilor.registry.ModEntities;
import com.valvilor.registry.ModItems;
import com.valvilor.registry.ModMenus;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The outer class has no members of its own; it only groups the two nested subscriber classes,
 * which Forge finds through their annotations.
 */
public class ClientEvents {

    /**
     * Subscribes to the mod event bus and only on the client distribution, so none of these
     * renderer or screen classes load on a dedicated server.
     */
    @Mod.EventBusSubscriber(modid = "valvilor", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ModBus {

        /**
         * Each entity type gets one renderer factory, called with a renderer context when
         * renderers are built. SKOLL and HATI share SpiritWolfRenderer, and HOLY_ZONE gets
         * NoopRenderer, so it exists in the world but draws nothing.
         */
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(ModEntities.METEOR.get(), MeteorRenderer::new);
            event.registerEntityRenderer(ModEntities.GREEN_BLAZE.get(), GreenBlazeRenderer::new);
            event.registerEntityRenderer(ModEntities.FINIR.get(), FinirRenderer::new);
            event.registerEntityRenderer(ModEntities.FENRIR.get(), FenrirRenderer::new);
            event.registerEntityRenderer(ModEntities.SKOLL.get(), SpiritWolfRenderer::new);
            event.registerEntityRenderer(ModEntities.HATI.get(), SpiritWolfRenderer::new);
            event.registerEntityRenderer(ModEntities.YMIR.get(), YmirRenderer::new);
            event.registerEntityRenderer(ModEntities.HOLY_SMITE.get(), HolySmiteRenderer::new);
            event.registerEntityRenderer(ModEntities.CELESTIAL_STORM.get(), CelestialStormRenderer::new);
            event.registerEntityRenderer(ModEntities.NIDHOGGR.get(), NidhoggrRenderer::new);
            event.registerEntityRenderer(ModEntities.NIDHOGGR_VORTEX.get(), NidhoggrVortexRenderer::new);
            event.registerEntityRenderer(ModEntities.ECLIPSE_ORB.get(), EclipseOrbRenderer::new);
            event.registerEntityRenderer(ModEntities.NIDHOGGR_DRAKE.get(), NidhoggrDrakeRenderer::new);
            event.registerEntityRenderer(ModEntities.FROST_BOLT.get(), FrostBoltRenderer::new);
            event.registerEntityRenderer(ModEntities.LIGHT_ARROW.get(), LightArrowRenderer::new);
            event.registerEntityRenderer(ModEntities.HOLY_ZONE.get(), net.minecraft.client.renderer.entity.NoopRenderer::new);
            event.registerEntityRenderer(ModEntities.ICE_SPIKE.get(), IceSpikeRenderer::new);
            event.registerEntityRenderer(ModEntities.ICE_BOULDER.get(), IceBoulderRenderer::new);
            // This is the only block entity renderer here, and its lambda ignores the context and
            // builds a FrostChestRenderer with no arguments.
            event.registerBlockEntityRenderer(ModBlockEntities.FROST_CHEST.get(), ctx -> new FrostChestRenderer());
            event.registerEntityRenderer(ModEntities.LIRIAL.get(), LirialRenderer::new);
            event.registerEntityRenderer(ModEntities.LUNARETH.get(), LunarethRenderer::new);
            event.registerEntityRenderer(ModEntities.ANCIENT_KNIGHT.get(), AncientKnightRenderer::new);
            event.registerEntityRenderer(ModEntities.KRYZTHAR.get(), KryztharRenderer::new);
            // GREEN_FIREBALL reuses vanilla ThrownItemRenderer, drawing its item at 0.75 scale
            // with full brightness.
            event.registerEntityRenderer(ModEntities.GREEN_FIREBALL.get(),
                    ctx -> new ThrownItemRenderer<>(ctx, 0.75f, true));
            // Both boat types share PaleBoatRenderer, and the boolean picks the chest variant; the
            // two layers it uses, LAYER and CHEST_LAYER, are registered in registerLayers.
            event.registerEntityRenderer(ModEntities.PALE_BOAT.get(), ctx -> new PaleBoatRenderer(ctx, false));
            event.registerEntityRenderer(ModEntities.PALE_CHEST_BOAT.get(), ctx -> new PaleBoatRenderer(ctx, true));
        }

        /**
         * Menu screen factories and item property predicates go into global client registries, so
         * the work is handed to enqueueWork to run on the main thread instead of the parallel
         * setup thread.
         */
        @SubscribeEvent
        public static void clientSetup(FMLClientSetupEvent event) {
            event.enqueueWork(() -> {
                MenuScreens.m_96206_(ModMenus.FUSION_BENCH.get(),
                        (menu, inventory, title) -> new FusionBenchScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenus.RUNE_ALTAR.get(),
                        (menu, inventory, title) -> new RuneAltarScreen(menu, inventory, title));
                // Four of the six menus open the same FrostChestScreen class, each through its own
                // static factory, so they differ only in what those factories pass.
                MenuScreens.m_96206_(ModMenus.FROST_CHEST.get(),
                        (menu, inventory, title) -> FrostChestScreen.frost(menu, inventory, title));
                MenuScreens.m_96206_(ModMenus.RUNE_RELIQUARY.get(),
                        (menu, inventory, title) -> FrostChestScreen.reliquary(menu, inventory, title));
                MenuScreens.m_96206_(ModMenus.ABYSSAL_CHEST.get(),
                        (menu, inventory, title) -> FrostChestScreen.abyssal(menu, inventory, title));
                MenuScreens.m_96206_(ModMenus.PALE_CHEST.get(),
                        (menu, inventory, title) -> FrostChestScreen.pale(menu, inventory, title));

                // Add socket level predicate to Moon Silver items to trigger item model override
                for (net.minecraft.world.item.Item it : new net.minecraft.world.item.Item[] {
                        ModItems.MOON_SILVER_SWORD.get(), ModItems.MOON_SILVER_SPEAR.get(),
                        ModItems.MOON_SILVER_PICKAXE.get(), ModItems.MOON_SILVER_AXE.get(), ModItems.MOON_SILVER_SHOVEL.get(),
                        ModItems.MOON_SILVER_HOE.get(), ModItems.MOON_SILVER_HELMET.get(),
                        ModItems.MOON_SILVER_CHESTPLATE.get(), ModItems.MOON_SILVER_LEGGINGS.get(), ModItems.MOON_SILVER_BOOTS.get() }) {
                    // The "runes" property is the rune count divided by 3. For example, 0 runes
                    // give 0, 2 give about 0.67 and 3 give 1.0, which item model overrides can
                    // match against.
                    net.minecraft.client.renderer.item.ItemProperties.register(it, new net.minecraft.resources.ResourceLocation("valvilor", "runes"),
                            (stack,cl,e,s) -> com.valvilor.rune.RuneData.runes(stack).size() / 3f);
                }

                // Bow pull + pulling predicates
                for (net.minecraft.world.item.Item bow : new net.minecraft.world.item.Item[] {
                        ModItems.VALVILOR_BOW.get(), ModItems.MOON_SILVER_BOW.get(), ModItems.ECLIPSIUM_BOW.get(), ModItems.CELESTIAL_BOW.get() }) {
                    // "pull" is 0 unless e is non-null and its m_21211_ is this exact stack
                    // object. Otherwise it is the gap between m_41779_ and m_21212_ divided by 20,
                    // so a gap of 10 gives 0.5 and a gap of 20 gives 1.0.
                    net.minecraft.client.renderer.item.ItemProperties.register(bow, new net.minecraft.resources.ResourceLocation("pull"),
                            (stack, cl, e, s) -> e != null && e.m_21211_() == stack
                                    ? (stack.m_41779_() - e.m_21212_()) / 20f : 0f);
                    // "pulling" needs e.m_6117_() to be true as well as the same-stack check, so
                    // it gives 1 or 0 rather than a fraction.
                    net.minecraft.client.renderer.item.ItemProperties.register(bow, new net.minecraft.resources.ResourceLocation("pulling"),
                            (stack, cl, e, s) -> e != null && e.m_6117_() && e.m_21211_() == stack ? 1f : 0f);
                }
                // Shield blocking predicate
                for (net.minecraft.world.item.Item sh : new net.minecraft.world.item.Item[] {
                        ModItems.VALVILOR_SHIELD.get(), ModItems.MOON_SILVER_SHIELD.get(),
                        ModItems.ANCIENT_COPPER_SHIELD.get(), ModItems.ECLIPSIUM_SHIELD.get(),
                        ModItems.CELESTIUM_SHIELD.get() }) {
                    // "blocking" uses the same test as the bows' "pulling", applied to each of the
                    // five shields.
                    net.minecraft.client.renderer.item.ItemProperties.register(sh, new net.minecraft.resources.ResourceLocation("blocking"),
                            (stack, cl, e, s) -> e != null && e.m_6117_() && e.m_21211_() == stack ? 1f : 0f);
                }
                // Ancient crossbow: pull/pulling/charged model predicates
                net.minecraft.world.item.Item cb = ModItems.ANCIENT_COPPER_CROSSBOW.get();
                // Unlike the bows, this divides by reloadTicks(stack) instead of 20, so the value
                // reaches 1.0 when the gap equals that stack's reload time. For example, a gap of
                // 15 against 30 reload ticks gives 0.5.
                net.minecraft.client.renderer.item.ItemProperties.register(cb, new net.minecraft.resources.ResourceLocation("pull"),
                        (stack, cl, e, s) -> e != null && e.m_21211_() == stack
                                ? (float)(stack.m_41779_() - e.m_21212_()) / com.valvilor.item.AncientCrossbowItem.reloadTicks(stack) : 0f);
                net.minecraft.client.renderer.item.ItemProperties.register(cb, new net.minecraft.resources.ResourceLocation("pulling"),
                        (stack, cl, e, s) -> e != null && e.m_6117_() && e.m_21211_() == stack ? 1f : 0f);
                // "charged" depends only on the stack's ammo count and not on any holder, so a
                // loaded crossbow shows its charged model even when nobody is holding it.
                net.minecraft.client.renderer.item.ItemProperties.register(cb, new net.minecraft.resources.ResourceLocation("charged"),
                        (stack, cl, e, s) -> com.valvilor.item.AncientCrossbowItem.getAmmo(stack) > 0 ? 1f : 0f);
            });
        }

        /**
         * Each armor set registers four layers (helmet, chest, legs, boots) from its own factory
         * methods, alongside the two wing models, the meteor and Lirial layers and the boat
         * layers.
         */
        @SubscribeEvent
        public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
            event.registerLayerDefinition(ValvilorArmorModel.HELMET, ValvilorArmorModel::createHelmet);
            event.registerLayerDefinition(ValvilorArmorModel.CHEST, ValvilorArmorModel::createChest);
            event.registerLayerDefinition(ValvilorArmorModel.LEGS, ValvilorArmorModel::createLegs);
            event.registerLayerDefinition(ValvilorArmorModel.BOOTS, ValvilorArmorModel::createBoots);
            event.registerLayerDefinition(MoonSilverArmorModel.HELMET, MoonSilverArmorModel::createHelmet);
            event.registerLayerDefinition(MoonSilverArmorModel.CHEST, MoonSilverArmorModel::createChest);
            event.registerLayerDefinition(MoonSilverArmorModel.LEGS, MoonSilverArmorModel::createLegs);
            event.registerLayerDefinition(MoonSilverArmorModel.BOOTS, MoonSilverArmorModel::createBoots);
            event.registerLayerDefinition(WingsModel.LAYER, WingsModel::createLayer);
            event.registerLayerDefinition(MeteorRenderer.LAYER, MeteorRenderer::createLayer);
            event.registerLayerDefinition(AbyssalArmorModel.HELMET, AbyssalArmorModel::createHelmet);
            event.registerLayerDefinition(AbyssalArmorModel.CHEST, AbyssalArmorModel::createChest);
            event.registerLayerDefinition(AbyssalArmorModel.LEGS, AbyssalArmorModel::createLegs);
            event.registerLayerDefinition(AbyssalArmorModel.BOOTS, AbyssalArmorModel::createBoots);
            event.registerLayerDefinition(NidhoggrArmorModel.HELMET, NidhoggrArmorModel::createHelmet);
            event.registerLayerDefinition(NidhoggrArmorModel.CHEST, NidhoggrArmorModel::createChest);
            event.registerLayerDefinition(NidhoggrArmorModel.LEGS, NidhoggrArmorModel::createLegs);
            event.registerLayerDefinition(NidhoggrArmorModel.BOOTS, NidhoggrArmorModel::createBoots);
            event.registerLayerDefinition(CelestiumArmorModel.HELMET, CelestiumArmorModel::createHelmet);
            event.registerLayerDefinition(CelestiumArmorModel.CHEST, CelestiumArmorModel::createChest);
            event.registerLayerDefinition(CelestiumArmorModel.LEGS, CelestiumArmorModel::createLegs);
            event.registerLayerDefinition(CelestiumArmorModel.BOOTS, CelestiumArmorModel::createBoots);
            event.registerLayerDefinition(FinirArmorModel.HELMET, FinirArmorModel::createHelmet);
            event.registerLayerDefinition(FinirArmorModel.CHEST, FinirArmorModel::createChest);
            event.registerLayerDefinition(FinirArmorModel.LEGS, FinirArmorModel::createLegs);
            event.registerLayerDefinition(FinirArmorModel.BOOTS, FinirArmorModel::createBoots);
            // The pale boat layers reuse vanilla BoatModel and ChestBoatModel factory methods
            // under this mod's own layer keys.
            event.registerLayerDefinition(PaleBoatRenderer.LAYER, net.minecraft.client.model.BoatModel::m_246613_);
            event.registerLayerDefinition(PaleBoatRenderer.CHEST_LAYER, net.minecraft.client.model.ChestBoatModel::m_247175_);
            event.registerLayerDefinition(EclipsiumWingsModel.LAYER, EclipsiumWingsModel::createLayer);
            event.registerLayerDefinition(EclipsiumArmorModel.HELMET, EclipsiumArmorModel::createHelmet);
            event.registerLayerDefinition(EclipsiumArmorModel.CHEST, EclipsiumArmorModel::createChest);
            event.registerLayerDefinition(EclipsiumArmorModel.LEGS, EclipsiumArmorModel::createLegs);
            event.registerLayerDefinition(EclipsiumArmorModel.BOOTS, EclipsiumArmorModel::createBoots);
            event.registerLayerDefinition(AncientCopperArmorModel.HELMET, AncientCopperArmorModel::createHelmet);
            event.registerLayerDefinition(AncientCopperArmorModel.CHEST, AncientCopperArmorModel::createChest);
            event.registerLayerDefinition(AncientCopperArmorModel.LEGS, AncientCopperArmorModel::createLegs);
            event.registerLayerDefinition(AncientCopperArmorModel.BOOTS, AncientCopperArmorModel::createBoots);
            event.registerLayerDefinition(com.valvilor.client.model.LirialModel.LAYER, com.valvilor.client.model.LirialModel::createBodyLayer);
        }

        /**
         * Both player skin renderers, "default" and "slim", get both wing layers. getSkin can
         * return null, and the check skips that skin instead of throwing.
         */
        @SubscribeEvent
        public static void addLayers(EntityRenderersEvent.AddLayers event) {
            for (String skin : new String[] {"default", "slim"}) {
                PlayerRenderer r = event.getSkin(skin);
                if (r != null) {
                    r.m_115326_(new WingsLayer<>(r, event.getEntityModels()));
                    r.m_115326_(new EclipsiumWingsLayer<>(r, event.getEntityModels()));
                }
            }
        }
    }

    /**
     * No bus is given, so this class subscribes to the default game event bus, again only on the
     * client.
     */
    @Mod.EventBusSubscriber(modid = "valvilor", value = Dist.CLIENT)
    public static class ForgeBus {
        /**
         * Only the main-hand use-item key is handled, and the player must be present. Their
         * m_20202_ must be a Lunareth whose m_30614_ is true or an adult NidhoggrDrake; otherwise
         * the normal interaction goes ahead.
         */
        @SubscribeEvent
        public static void onUseKey(net.minecraftforge.client.event.InputEvent.InteractionKeyMappingTriggered event) {
            if (!event.isUseItem() || event.getHand() != net.minecraft.world.InteractionHand.MAIN_HAND) return;
            net.minecraft.client.player.LocalPlayer player = net.minecraft.client.Minecraft.m_91087_().f_91074_;
            if (player == null) return;
            boolean lunar = player.m_20202_() instanceof Lunareth l && l.m_30614_();
            boolean drake = player.m_20202_() instanceof NidhoggrDrake d && d.isAdult();
            if (!lunar && !drake) return;
            net.minecraft.world.item.ItemStack held = player.m_21205_();
            // An empty hand, or a held item whose m_41780_ is UseAnim.NONE, lets the breath fire.
            // Any item with a use animation keeps its own use.
            if (!held.m_41619_() && held.m_41780_() != net.minecraft.world.item.UseAnim.NONE) return;
            // The client only asks for the breath; the server gets the packet with no data and
            // decides what happens. Cancelling the event and turning off the swing stops the
            // vanilla interaction and the arm animation.
            com.valvilor.network.ModNetwork.CHANNEL.sendToServer(new com.valvilor.network.FrostBreathPacket());
            event.setSwingHand(false);
            event.setCanceled(true);
        }

        /**
         * Items with no registry key, or whose key's m_135827_ is not "valvilor", return at once
         * and get no extra lines.
         */
        @SubscribeEvent
        public static void onTooltip(ItemTooltipEvent event) {
            var id = ForgeRegistries.ITEMS.getKey(event.getItemStack().m_41720_());
            if (id == null || !"valvilor".equals(id.m_135827_())) return;

            // Items that can take runes show a count line with the current and maximum sockets,
            // then one indented line per rune. A dark grey hint follows only when at least one
            // rune is socketed.
            if (com.valvilor.rune.RuneData.canSocket(event.getItemStack())) {
                java.util.List<com.valvilor.rune.Rune> runes = com.valvilor.rune.RuneData.runes(event.getItemStack());
                event.getToolTip().add(Component.m_237110_(
                        "tooltip.valvilor.rune_sockets", runes.size(), com.valvilor.rune.RuneData.MAX_SOCKETS)
                        .m_130940_(ChatFormatting.DARK_AQUA));
                for (com.valvilor.rune.Rune r : runes) {
                    event.getToolTip().add(Component.m_237113_("  ◆ ").m_7220_(r.displayName()));
                }
                if (!runes.isEmpty()) {
                    event.getToolTip().add(Component.m_237115_("tooltip.valvilor.rune_active_hint")
                            .m_130940_(ChatFormatting.DARK_GRAY));
                }
            }

            // Keys run from "tooltip.valvilor.<item path>.1" up to ".4", and the loop stops at the
            // first key I18n.m_118936_ rejects. If ".1" and ".3" exist but ".2" does not, only
            // ".1" is shown.
            for (int i = 1; i <= 4; i++) {
                String key = "tooltip.valvilor." + id.m_135815_() + "." + i;
                if (!net.minecraft.client.resources.language.I18n.m_118936_(key)) break;
                event.getToolTip().add(Component.m_237115_(key).m_130940_(ChatFormatting.LIGHT_PURPLE));
            }
        }
    }
}
