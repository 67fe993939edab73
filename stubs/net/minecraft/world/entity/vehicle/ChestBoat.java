// Stand-in for Minecraft's ChestBoat: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.vehicle;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ChestBoat extends Boat implements Container, MenuProvider {
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(27, ItemStack.f_41583_);

    public ChestBoat(EntityType<? extends Boat> type, Level level) { super(type, level); }

    @Override
    protected int getMaxPassengers() { return 1; }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        // Only sneaking opens the chest here; Minecraft's ChestBoat also opens it when the boat
        // has no room for the player.
        if (!player.m_36341_()) return super.interact(player, hand);
        if (!m_9236_().f_46443_) player.m_5893_(this);
        return InteractionResult.m_19078_(m_9236_().f_46443_);
    }

    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
        // Opens directly; Minecraft's version first unpacks any pending loot table and refuses
        // spectators while one is pending.
        return new ChestMenu(MenuType.GENERIC_9x3, id, inventory, this, 3);
    }

    @Override
    protected void destroy(DamageSource source) {
        super.destroy(source);
        Containers.m_19002_(m_9236_(), m_20183_(), this);
    }

    @Override
    public int m_6643_() { return items.size(); }
    @Override
    public ItemStack m_8020_(int slot) { return items.get(slot); }

    @Override
    public ItemStack m_7407_(int slot, int count) {
        ItemStack stack = items.get(slot);
        return stack.m_41619_() || count <= 0 ? ItemStack.f_41583_ : stack.m_41620_(count);
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        ItemStack stack = items.get(slot);
        items.set(slot, ItemStack.f_41583_);
        return stack;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack); }
    @Override
    public void m_6596_() { }

    @Override
    public boolean isEmpty() { return items.stream().allMatch(ItemStack::m_41619_); }
    @Override
    public boolean stillValid(Player player) { return !m_213877_() && player.m_20280_(this) <= 64.0; }
    @Override
    public void clearContent() { items.clear(); }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        ContainerHelper.m_18973_(tag, items);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        ContainerHelper.m_18980_(tag, items);
    }
}
