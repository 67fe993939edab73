// Stand-in for Minecraft's AbstractContainerMenu: the members Valvilor uses, plain behaviour.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Where the game sends slot, data-slot and carried-stack changes to a synchronizer, this stub
 * copies them into the menu held in remote, and syncing does nothing while remote is null.
 */
public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.create();
    private final List<DataSlot> dataSlots = new ArrayList<>();
    private final MenuType<?> menuType;
    public final int containerId;
    private ItemStack carried = ItemStack.f_41583_;
    public AbstractContainerMenu remote;

    protected AbstractContainerMenu(MenuType<?> type, int containerId) {
        this.menuType = type;
        this.containerId = containerId;
    }

    public MenuType<?> getType() { return menuType; }
    public ItemStack getCarried() { return carried; }
    public void setCarried(ItemStack stack) { carried = stack; }

    public Slot m_38897_(Slot slot) {
        slot.index = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    public DataSlot m_38895_(DataSlot slot) {
        dataSlots.add(slot);
        return slot;
    }

    public abstract ItemStack m_7648_(Player player, int index);
    public abstract boolean m_6875_(Player player);

    public void m_6199_(Container container) { m_38946_(); }

    public void m_38946_() {
        if (remote == null) return;
        for (int i = 0; i < f_38839_.size() && i < remote.f_38839_.size(); i++) remote.f_38839_.get(i).m_5852_(f_38839_.get(i).m_7993_().m_41777_());
        for (int i = 0; i < dataSlots.size() && i < remote.dataSlots.size(); i++) remote.dataSlots.get(i).m_6422_(dataSlots.get(i).m_6501_());
        remote.setCarried(carried.m_41777_());
    }

    /**
     * A carried stack always goes back into the inventory on the server here; the game drops it
     * instead for a dead or disconnected player.
     */
    public void m_6877_(Player player) {
        if (player.m_9236_().f_46443_ || carried.m_41619_()) return;
        player.m_150109_().placeItemBackInInventory(carried);
        carried = ItemStack.f_41583_;
    }

    /**
     * As in removed, contents never drop for a dead or disconnected player as they would in the
     * game.
     */
    public void m_150411_(Player player, Container container) {
        for (int i = 0; i < container.m_6643_(); i++) player.m_150109_().placeItemBackInInventory(container.removeItemNoUpdate(i));
    }

    public static int m_38918_(BlockEntity be) {
        if (!(be instanceof Container c)) return 0;
        float fill = 0.0F;
        int used = 0;
        for (int i = 0; i < c.m_6643_(); i++) {
            ItemStack s = c.m_8020_(i);
            if (s.m_41619_()) continue;
            fill += s.m_41613_() / (float) Math.min(c.getMaxStackSize(), s.getMaxStackSize());
            used++;
        }
        return (int) Math.floor(fill / c.m_6643_() * 14.0F) + (used > 0 ? 1 : 0);
    }

    public static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.m_8055_(pos).m_60713_(block)
                && player.m_20275_(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) <= 64.0, true);
    }

    public boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.isStackable()) {
            for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - k : start + k);
                ItemStack here = slot.m_7993_();
                if (here.m_41619_() || !ItemStack.isSameItemSameTags(stack, here)) continue;
                int n = Math.min(stack.m_41613_(), slot.getMaxStackSize(here) - here.m_41613_());
                if (n <= 0) continue;
                stack.m_41774_(n);
                here.grow(n);
                slot.m_6654_();
                moved = true;
            }
        }
        for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
            Slot slot = f_38839_.get(reverse ? end - 1 - k : start + k);
            if (!slot.m_7993_().m_41619_() || !slot.m_5857_(stack)) continue;
            slot.m_5852_(stack.m_41620_(Math.min(stack.m_41613_(), slot.getMaxStackSize(stack))));
            moved = true;
            break;
        }
        return moved;
    }

    /**
     * Drag-splitting clicks (QUICK_CRAFT) do nothing here but the final sync, unlike the game.
     */
    public void m_150399_(int slotId, int button, ClickType type, Player player) {
        Inventory inv = player.m_150109_();
        Slot slot = slotId >= 0 && slotId < f_38839_.size() ? f_38839_.get(slotId) : null;
        if (type == ClickType.PICKUP && slotId == -999) {
            if (!carried.m_41619_()) player.drop(button == 0 ? carried : carried.m_41620_(1), true);
            if (button == 0) carried = ItemStack.f_41583_;
        } else if (slot == null) {
            return;
        } else if (type == ClickType.QUICK_MOVE) {
            if (!slot.m_8010_(player)) return;
            ItemStack moved = m_7648_(player, slotId);
            while (!moved.m_41619_() && moved.m_41720_() == slot.m_7993_().m_41720_()) moved = m_7648_(player, slotId);
        } else if (type == ClickType.PICKUP) {
            pickup(slot, button, player);
        } else if (type == ClickType.SWAP) {
            swap(slot, inv, button, player);
        } else if (type == ClickType.CLONE && player.m_150110_().f_35937_ && carried.m_41619_() && slot.m_6657_()) {
            carried = slot.m_7993_().m_41777_();
            carried.setCount(carried.getMaxStackSize());
        } else if (type == ClickType.THROW && carried.m_41619_()) {
            player.drop(slot.safeTake(button == 0 ? 1 : slot.m_7993_().m_41613_(), Integer.MAX_VALUE, player), true);
        } else if (type == ClickType.PICKUP_ALL && !carried.m_41619_() && (!slot.m_6657_() || !slot.m_8010_(player))) {
            for (Slot other : f_38839_) {
                if (carried.m_41613_() >= carried.getMaxStackSize()) break;
                if (other.m_6657_() && other.allowModification(player) && ItemStack.isSameItemSameTags(other.m_7993_(), carried))
                    carried.grow(other.safeTake(other.m_7993_().m_41613_(), carried.getMaxStackSize() - carried.m_41613_(), player).m_41613_());
            }
        }
        m_38946_();
    }

    /**
     * No stacked-on overrides run here, so bundles and Forge's item-stacked-on hook get no say,
     * unlike the game's click handling.
     */
    private void pickup(Slot slot, int button, Player player) {
        ItemStack here = slot.m_7993_();
        if (here.m_41619_()) {
            if (!carried.m_41619_()) carried = slot.safeInsert(carried, button == 0 ? carried.m_41613_() : 1);
        } else if (slot.m_8010_(player)) {
            if (carried.m_41619_()) {
                int n = button == 0 ? here.m_41613_() : (here.m_41613_() + 1) / 2;
                slot.tryRemove(n, Integer.MAX_VALUE, player).ifPresent(taken -> {
                    carried = taken;
                    slot.m_142406_(player, taken);
                });
            } else if (slot.m_5857_(carried)) {
                if (ItemStack.isSameItemSameTags(here, carried)) {
                    carried = slot.safeInsert(carried, button == 0 ? carried.m_41613_() : 1);
                } else if (carried.m_41613_() <= slot.getMaxStackSize(carried)) {
                    ItemStack put = carried;
                    carried = here;
                    slot.m_5852_(put);
                }
            } else if (ItemStack.isSameItemSameTags(here, carried)) {
                slot.tryRemove(here.m_41613_(), carried.getMaxStackSize() - carried.m_41613_(), player).ifPresent(taken -> {
                    carried.grow(taken.m_41613_());
                    slot.m_142406_(player, taken);
                });
            }
        }
        slot.m_6654_();
    }

    private void swap(Slot slot, Inventory inv, int button, Player player) {
        ItemStack hot = inv.m_8020_(button), here = slot.m_7993_();
        if (hot.m_41619_() && here.m_41619_()) return;
        if (hot.m_41619_()) {
            if (!slot.m_8010_(player)) return;
            inv.m_6836_(button, here);
            slot.m_5852_(ItemStack.f_41583_);
            slot.m_142406_(player, here);
        } else if (here.m_41619_()) {
            if (!slot.m_5857_(hot)) return;
            int max = slot.getMaxStackSize(hot);
            if (hot.m_41613_() > max) {
                slot.m_5852_(hot.m_41620_(max));
            } else {
                inv.m_6836_(button, ItemStack.f_41583_);
                slot.m_5852_(hot);
            }
        } else if (slot.m_8010_(player) && slot.m_5857_(hot)) {
            int max = slot.getMaxStackSize(hot);
            if (hot.m_41613_() > max) {
                slot.m_5852_(hot.m_41620_(max));
                slot.m_142406_(player, here);
                if (!inv.add(here)) player.drop(here, true);
            } else {
                inv.m_6836_(button, here);
                slot.m_5852_(hot);
                slot.m_142406_(player, here);
            }
        }
    }
}
