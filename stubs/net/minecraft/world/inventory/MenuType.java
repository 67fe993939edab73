// Stand-in for Minecraft's MenuType: the members Valvilor uses, plain behaviour.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class MenuType<T extends net.minecraft.world.inventory.AbstractContainerMenu> {

    public interface MenuSupplier<T extends net.minecraft.world.inventory.AbstractContainerMenu> {
        T m_39985_(int id, Inventory inv);
    }
}
