// Stand-in for Minecraft's Inventory: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.player;

import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.Nameable;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container, Nameable {
    public static final int SLOT_OFFHAND = 40;

    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> armor = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    private final List<NonNullList<ItemStack>> compartments = List.of(f_35974_, armor, f_35976_);
    public final Player player;
    public int selected;
    private int timesChanged;

    public Inventory(Player player) { this.player = player; }

    public ItemStack m_36056_() { return selected >= 0 && selected < 9 ? f_35974_.get(selected) : ItemStack.f_41583_; }

    public int getFreeSlot() {
        for (int i = 0; i < f_35974_.size(); i++) if (f_35974_.get(i).m_41619_()) return i;
        return -1;
    }

    private boolean canStack(ItemStack into, ItemStack stack) {
        return !into.m_41619_() && ItemStack.isSameItemSameTags(into, stack) && into.isStackable() && into.m_41613_() < into.getMaxStackSize();
    }

    public int getSlotWithRemainingSpace(ItemStack stack) {
        if (canStack(getItem(selected), stack)) return selected;
        if (canStack(getItem(SLOT_OFFHAND), stack)) return SLOT_OFFHAND;
        for (int i = 0; i < f_35974_.size(); i++) if (canStack(f_35974_.get(i), stack)) return i;
        return -1;
    }

    public boolean add(ItemStack stack) {
        if (stack.m_41619_()) return false;
        int before = stack.m_41613_();
        if (stack.m_41768_()) {
            int free = getFreeSlot();
            if (free >= 0) {
                // Minecraft also sets a pop time of 5 on the stored copy so it animates, which
                // this stub leaves out.
                f_35974_.set(free, stack.m_41777_());
                stack.setCount(0);
            }
        } else {
            while (!stack.m_41619_()) {
                int slot = getSlotWithRemainingSpace(stack);
                if (slot < 0) slot = getFreeSlot();
                if (slot < 0) break;
                ItemStack into = getItem(slot);
                if (into.m_41619_()) {
                    int n = Math.min(stack.m_41613_(), stack.getMaxStackSize());
                    setItem(slot, stack.m_41620_(n));
                } else {
                    int n = Math.min(stack.m_41613_(), into.getMaxStackSize() - into.m_41613_());
                    into.grow(n);
                    stack.m_41774_(n);
                }
            }
        }
        if (!stack.m_41619_() && player.m_150110_().f_35937_) stack.setCount(0);
        if (stack.m_41613_() != before) setChanged();
        return stack.m_41613_() < before;
    }

    public void placeItemBackInInventory(ItemStack stack) {
        if (!add(stack) || !stack.m_41619_()) player.drop(stack, false);
    }

    public void m_36057_(ItemStack stack) {
        for (NonNullList<ItemStack> list : compartments)
            for (int i = 0; i < list.size(); i++)
                if (list.get(i) == stack) { list.set(i, ItemStack.f_41583_); return; }
    }

    private NonNullList<ItemStack> compartment(int slot) {
        if (slot < 36) return f_35974_;
        return slot < SLOT_OFFHAND ? armor : f_35976_;
    }

    private int local(int slot) { return slot < 36 ? slot : slot < SLOT_OFFHAND ? slot - 36 : slot - SLOT_OFFHAND; }

    public int m_6643_() { return 41; }
    public ItemStack m_8020_(int slot) { return getItem(slot); }
    public ItemStack getItem(int slot) { return slot < 0 || slot > SLOT_OFFHAND ? ItemStack.f_41583_ : compartment(slot).get(local(slot)); }
    public void m_6836_(int slot, ItemStack stack) { setItem(slot, stack); }
    public void setItem(int slot, ItemStack stack) { if (slot >= 0 && slot <= SLOT_OFFHAND) compartment(slot).set(local(slot), stack); }

    public ItemStack m_7407_(int slot, int count) {
        ItemStack s = getItem(slot);
        if (s.m_41619_() || count <= 0) return ItemStack.f_41583_;
        ItemStack out = s.m_41620_(count);
        if (s.m_41619_()) setItem(slot, ItemStack.f_41583_);
        setChanged();
        return out;
    }

    public ItemStack removeItemNoUpdate(int slot) {
        ItemStack s = getItem(slot);
        setItem(slot, ItemStack.f_41583_);
        return s;
    }

    public boolean isEmpty() {
        for (NonNullList<ItemStack> list : compartments) for (ItemStack s : list) if (!s.m_41619_()) return false;
        return true;
    }

    public void m_6596_() { setChanged(); }
    public void setChanged() { timesChanged++; }
    public boolean stillValid(Player p) { return !player.m_213877_() && p.m_20280_(player) <= 64.0; }

    public void clearContent() { for (NonNullList<ItemStack> list : compartments) for (int i = 0; i < list.size(); i++) list.set(i, ItemStack.f_41583_); }

    public void dropAll() {
        for (NonNullList<ItemStack> list : compartments)
            for (int i = 0; i < list.size(); i++)
                if (!list.get(i).m_41619_()) {
                    player.drop(list.get(i), true);
                    list.set(i, ItemStack.f_41583_);
                }
    }

    public ListTag save(ListTag list) {
        for (int i = 0; i < 41; i++) {
            ItemStack s = getItem(i);
            if (s.m_41619_()) continue;
            CompoundTag t = new CompoundTag();
            t.putByte("Slot", (byte) (i < 36 ? i : i < SLOT_OFFHAND ? 100 + i - 36 : 150));
            list.add(s.m_41739_(t));
        }
        return list;
    }

    public void load(ListTag list) {
        clearContent();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.getCompound(i);
            int slot = t.getByte("Slot") & 255;
            ItemStack s = ItemStack.m_41712_(t);
            if (slot < 36) setItem(slot, s);
            else if (slot >= 100 && slot < 104) setItem(36 + slot - 100, s);
            else if (slot == 150) setItem(SLOT_OFFHAND, s);
        }
    }

    public Component getName() { return Component.m_237115_("container.inventory"); }
    @Override public Component m_5446_() { return getName(); }
}
