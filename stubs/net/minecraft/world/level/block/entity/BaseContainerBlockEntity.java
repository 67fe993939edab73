// Stand-in for Minecraft's BaseContainerBlockEntity: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.Nameable;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BaseContainerBlockEntity extends BlockEntity implements Container, MenuProvider, Nameable {
    private Component name;

    protected BaseContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    protected abstract AbstractContainerMenu m_6555_(int id, Inventory inventory);
    protected abstract Component m_6820_();

    @Override public Component getCustomName() { return name; }
    @Override public Component getName() { return name != null ? name : m_6820_(); }
    @Override public Component m_5446_() { return getName(); }
    /**
     * Ignores the player, where Minecraft's returns null when the player cannot open a locked
     * container.
     */
    @Override public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) { return m_6555_(id, inventory); }
    @Override public boolean stillValid(Player player) { return Container.stillValidBlockEntity(this, player); }
}
