// Stand-in for Minecraft's MenuType: the members Valvilor uses, plain behaviour.
package net.minecraft.world.inventory;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.registries.ForgeRegistries;

public class MenuType<T extends AbstractContainerMenu> {
    public static final MenuType<ChestMenu> GENERIC_9x3 = register("generic_9x3",
            new MenuType<>((id, inv) -> new ChestMenu(MenuType.GENERIC_9x3, id, inv, new SimpleContainer(27), 3)));

    public static final MenuType<AnvilMenu> ANVIL = register("anvil", new MenuType<>(AnvilMenu::new));

    private final MenuSupplier<T> constructor;

    public MenuType(MenuSupplier<T> constructor) { this.constructor = constructor; }

    public T create(int id, Inventory inventory) { return constructor.m_39985_(id, inventory); }

    private static <T extends AbstractContainerMenu> MenuType<T> register(String id, MenuType<T> type) {
        ForgeRegistries.MENU_TYPES.register(new ResourceLocation(id), type);
        return type;
    }

    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T m_39985_(int id, Inventory inv);
    }
}
