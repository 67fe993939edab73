/*
 * Boots the mod through a new Game and checks what the loader left behind. That covers the mod
 * instance, every deferred register with its entries resolved, exact counts for four registers,
 * the network channel and common config, the tier order, and entity attributes and spawn
 * placements. It runs against whatever the JVM-wide boot in Game produced.
 */
package com.valvilor;

import static org.junit.jupiter.api.Assertions.*;

import com.valvilor.network.ModNetwork;
import com.valvilor.registry.*;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.common.TierSortingRegistry;
import net.minecraftforge.fml.loading.ModLoader;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

/** J01: what the loader fills when it boots Valvilor from mods.toml. */
class LoadingTest {

    @Test
    void j01_loaderFillsRegistriesChannelConfigTiersAttributesAndSpawns() {
        // Starting a game is what triggers the one-time mod load.
        Game.start();
        assertInstanceOf(Valvilor.class, ModLoader.get().mod("valvilor"));

        for (DeferredRegister<?> reg : List.<DeferredRegister<?>>of(ModItems.ITEMS, ModBlocks.BLOCKS, ModEntities.ENTITIES,
                ModSounds.SOUNDS, ModMenus.MENUS, ModBlockEntities.BLOCK_ENTITIES, ModEffects.EFFECTS,
                ModEnchantments.ENCHANTMENTS, ModStructures.TYPES, ModStructures.PIECES, ModFeatures.FEATURES,
                ModBiomeSources.SOURCES, ModCreativeTabs.TABS)) {
            assertFalse(reg.getEntries().isEmpty());
            // get() on an entry fails if registration left it unfilled.
            for (RegistryObject<?> o : reg.getEntries()) assertNotNull(o.get());
        }
        // These counts are fixed, so adding or removing a sound, menu, block entity or enchantment
        // means updating these numbers.
        assertEquals(31, ModSounds.SOUNDS.getEntries().size());
        assertEquals(6, ModMenus.MENUS.getEntries().size());
        assertEquals(3, ModBlockEntities.BLOCK_ENTITIES.getEntries().size());
        assertEquals(12, ModEnchantments.ENCHANTMENTS.getEntries().size());

        assertEquals(new ResourceLocation("valvilor", "main"), ModNetwork.CHANNEL.name());
        assertEquals(3, ModNetwork.CHANNEL.messageCount());
        assertTrue(ModLoader.configs().stream().anyMatch(c -> c.getSpec() == ValvilorConfig.SPEC));

        List<String> order = TierSortingRegistry.getSortedTiers().stream()
                .map(t -> TierSortingRegistry.getName(t).m_135815_()).toList();
        List<String> expected = List.of("iron", "ancient_copper", "diamond", "moon_silver", "netherite",
                "valvilor", "valvilor_lunar", "eclipsium");
        // Only the relative order of the listed tiers is checked. Any other tiers anywhere in the
        // sorted list are ignored.
        assertEquals(expected, order.stream().filter(expected::contains).toList());

        for (var type : List.of(ModEntities.GREEN_BLAZE, ModEntities.LUNARETH, ModEntities.LIRIAL, ModEntities.KRYZTHAR,
                ModEntities.ANCIENT_KNIGHT, ModEntities.FINIR, ModEntities.FENRIR, ModEntities.SKOLL, ModEntities.HATI,
                ModEntities.YMIR, ModEntities.NIDHOGGR, ModEntities.NIDHOGGR_DRAKE)) {
            // Twelve types need default attributes, but only six of them need spawn placements
            // below.
            assertTrue(DefaultAttributes.hasSupplier(type.get()), type.getId().toString());
        }
        for (var type : List.of(ModEntities.GREEN_BLAZE, ModEntities.LUNARETH, ModEntities.ANCIENT_KNIGHT,
                ModEntities.FINIR, ModEntities.FENRIR, ModEntities.LIRIAL)) {
            assertNotNull(SpawnPlacements.get(type.get()), type.getId().toString());
        }
    }
}
