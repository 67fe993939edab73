/*
 * Registers the mod's menu types through IForgeMenuType.create. The factory lambda runs on the
 * client when the server opens a menu, and it receives the window id, the player's inventory and
 * an extra buffer that every factory here ignores. FUSION_BENCH and RUNE_ALTAR build the mod's own
 * menu classes. The four chest entries reuse vanilla ChestMenu.
 */
package com.valvilor.registry;

import com.valvilor.menu.FusionBenchMenu;
import com.valvilor.menu.RuneAltarMenu;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "valvilor");

    public static final RegistryObject<MenuType<FusionBenchMenu>> FUSION_BENCH =
            MENUS.register("fusion_bench",
                    () -> IForgeMenuType.create((id, inv, buf) -> new FusionBenchMenu(id, inv)));

    public static final RegistryObject<MenuType<RuneAltarMenu>> RUNE_ALTAR =
            MENUS.register("rune_altar",
                    () -> IForgeMenuType.create((id, inv, buf) -> new RuneAltarMenu(id, inv)));

    /**
     * The lambda reads FROST_CHEST.get() from the very field it is assigned to. This only works
     * because the factory runs after registration has finished. The client gets an empty 27-slot
     * SimpleContainer whose contents the server syncs in. The size must equal the row count times
     * 9: 3 × 9 = 27.
     */
    public static final RegistryObject<MenuType<ChestMenu>> FROST_CHEST =
            MENUS.register("frost_chest", () -> IForgeMenuType.create((id, inv, buf) ->
                    new ChestMenu(ModMenus.FROST_CHEST.get(), id, inv, new SimpleContainer(27), 3)));

    public static final RegistryObject<MenuType<ChestMenu>> RUNE_RELIQUARY =
            MENUS.register("rune_reliquary", () -> IForgeMenuType.create((id, inv, buf) ->
                    new ChestMenu(ModMenus.RUNE_RELIQUARY.get(), id, inv, new SimpleContainer(27), 3)));

    public static final RegistryObject<MenuType<ChestMenu>> PALE_CHEST =
            MENUS.register("pale_chest", () -> IForgeMenuType.create((id, inv, buf) ->
                    new ChestMenu(ModMenus.PALE_CHEST.get(), id, inv, new SimpleContainer(27), 3)));

    public static final RegistryObject<MenuType<ChestMenu>> ABYSSAL_CHEST =
            MENUS.register("abyssal_chest", () -> IForgeMenuType.create((id, inv, buf) ->
                    new ChestMenu(ModMenus.ABYSSAL_CHEST.get(), id, inv, new SimpleContainer(27), 3)));
}
