// Stand-in for Minecraft's ChestMenu: the members Valvilor uses, plain behaviour.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;
    private final int containerRows;

    public ChestMenu(MenuType<?> type, int containerId, Inventory playerInventory, Container container, int rows) {
        super(type, containerId);
        if (container.m_6643_() < rows * 9) throw new IllegalArgumentException("Container size " + container.m_6643_() + " is smaller than expected " + rows * 9);
        this.container = container;
        this.containerRows = rows;
        container.m_5856_(playerInventory.player);
        int offset = (rows - 4) * 18;
        for (int r = 0; r < rows; r++)
            for (int c = 0; c < 9; c++) m_38897_(new Slot(container, c + r * 9, 8 + c * 18, 18 + r * 18));
        for (int r = 0; r < 3; r++)
            for (int c = 0; c < 9; c++) m_38897_(new Slot(playerInventory, c + r * 9 + 9, 8 + c * 18, 103 + r * 18 + offset));
        for (int c = 0; c < 9; c++) m_38897_(new Slot(playerInventory, c, 8 + c * 18, 161 + offset));
    }

    public Container m_39261_() { return container; }

    @Override public boolean m_6875_(Player player) { return container.stillValid(player); }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_(), before = stack.m_41777_();
        int size = containerRows * 9;
        if (index < size ? !m_38903_(stack, size, f_38839_.size(), true) : !m_38903_(stack, 0, size, false)) return ItemStack.f_41583_;
        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_); else slot.m_6654_();
        return before;
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        container.m_5785_(player);
    }
}
