// Stand-in for Minecraft's Container: the members Valvilor uses, plain behaviour.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface Container {
    int m_6643_();
    boolean isEmpty();
    ItemStack m_8020_(int slot);
    ItemStack m_7407_(int slot, int count);
    ItemStack removeItemNoUpdate(int slot);
    void m_6836_(int slot, ItemStack stack);
    void m_6596_();
    boolean stillValid(Player player);
    void clearContent();

    default int getMaxStackSize() { return 64; }
    default void m_5856_(Player player) { }
    default void m_5785_(Player player) { }

    static boolean stillValidBlockEntity(BlockEntity be, Player player) {
        return be.m_58904_() != null && be.m_58904_().m_7702_(be.m_58899_()) == be
                && player.m_20275_(be.m_58899_().getX() + 0.5, be.m_58899_().getY() + 0.5, be.m_58899_().getZ() + 0.5) <= 64.0;
    }
}
