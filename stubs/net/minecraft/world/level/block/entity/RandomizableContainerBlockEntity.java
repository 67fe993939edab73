// Stand-in for Minecraft's RandomizableContainerBlockEntity: the members Valvilor uses, plain behaviour
// (a loot table is kept and saved by name; no loot table data is read, so unpacking only forgets it).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public abstract class RandomizableContainerBlockEntity extends BaseContainerBlockEntity {
    protected ResourceLocation lootTable;
    protected long lootTableSeed;

    protected RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    protected abstract NonNullList<ItemStack> m_7086_();
    protected abstract void m_6520_(NonNullList<ItemStack> items);

    public boolean m_59631_(CompoundTag tag) {
        if (!tag.m_128425_("LootTable", 8)) return false;
        lootTable = new ResourceLocation(tag.m_128461_("LootTable"));
        lootTableSeed = tag.m_128454_("LootTableSeed");
        return true;
    }

    public boolean m_59634_(CompoundTag tag) {
        if (lootTable == null) return false;
        tag.m_128359_("LootTable", lootTable.toString());
        if (lootTableSeed != 0L) tag.m_128356_("LootTableSeed", lootTableSeed);
        return true;
    }

    public void unpackLootTable() { lootTable = null; }

    @Override public boolean isEmpty() { unpackLootTable(); return m_7086_().stream().allMatch(ItemStack::m_41619_); }
    @Override public ItemStack m_8020_(int slot) { unpackLootTable(); return m_7086_().get(slot); }

    @Override
    public ItemStack m_7407_(int slot, int count) {
        unpackLootTable();
        ItemStack out = ContainerHelper.removeItem(m_7086_(), slot, count);
        if (!out.m_41619_()) m_6596_();
        return out;
    }

    @Override public ItemStack removeItemNoUpdate(int slot) { unpackLootTable(); return ContainerHelper.takeItem(m_7086_(), slot); }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        unpackLootTable();
        m_7086_().set(slot, stack);
        if (stack.m_41613_() > getMaxStackSize()) stack.setCount(getMaxStackSize());
        m_6596_();
    }

    /**
     * Unlike Minecraft, clearing does not unpack first, so a loot table that was set before
     * clearContent stays set.
     */
    @Override public void clearContent() { m_7086_().replaceAll(s -> ItemStack.f_41583_); }
}
