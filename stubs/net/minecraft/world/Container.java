// Stand-in for Minecraft's Container: the members Valvilor uses, plain behaviour.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Container {
    default int m_6643_() { return 0; }
    default ItemStack m_8020_(int p0) { return null; }
    default ItemStack m_7407_(int p0, int p1) { return null; }
    default void m_6596_() { }
    default void m_6836_(int p0, ItemStack p1) { }
    default void m_5856_(Player p0) { }
    default void m_5785_(Player p0) { }
}
