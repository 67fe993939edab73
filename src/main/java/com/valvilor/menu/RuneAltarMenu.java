/*
 * Runs the rune altar screen, where the player puts one socketable item and a rune in, sees the
 * item with that rune added, and takes it by paying XP levels. Every change to the two input slots
 * calls updateResult, which rebuilds the preview in the single result slot. Taking the preview
 * through its slot calls inscribe, which charges levels, uses up both inputs, counts the
 * inscription and plays sound and particles at the altar. status reports the first unmet
 * requirement, and the shift-click handler moves stacks between the altar slots and the player's
 * inventory.
 */
package com.valvilor.menu;

import com.valvilor.item.RuneItem;
import com.valvilor.registry.ModBlocks;
import com.valvilor.registry.ModMenus;
import com.valvilor.rune.RuneData;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/** Altar inscription menu: slot 0 = gear, slot 1 = rune, slot 2 = result preview. */
public class RuneAltarMenu extends AbstractContainerMenu {

    public static final int RESULT_SLOT = 2;
    /**
     * Menu slot indices: 0 gear, 1 rune, 2 result, 3 to 29 the main inventory, 30 to 38 the
     * hotbar, in the order the constructor adds them.
     */
    private static final int INV_START = 3, INV_END = 30, HOTBAR_END = 39;

    // Status codes returned by status().
    public static final int EMPTY = 0, NEED_GEAR = 1, NEED_RUNE = 2, NOT_MOON = 3, FULL = 4, NO_XP = 5, READY = 6;

    private final ContainerLevelAccess access;
    private final ResultContainer result = new ResultContainer();
    private final DataSlot inscriptions = DataSlot.m_39401_();   // synced count of inscriptions done in this menu
    /**
     * Every change to this container goes through the menu's m_6199_, so the preview is rebuilt
     * whenever the gear or rune changes.
     */
    final SimpleContainer inputs = new SimpleContainer(2) {
        @Override public void m_6596_() { super.m_6596_(); RuneAltarMenu.this.m_6199_(this); }
    };

    /**
     * Client-side constructor: it passes a fixed access constant, so the world callbacks here
     * (effects, returning inputs, the block check) rely on whatever that constant supplies.
     */
    public RuneAltarMenu(int id, Inventory inv) { this(id, inv, ContainerLevelAccess.f_39287_); }

    public RuneAltarMenu(int id, Inventory inv, ContainerLevelAccess access) {
        super(ModMenus.RUNE_ALTAR.get(), id);
        this.access = access;

        m_38897_(new Slot(inputs, 0, 26, 52) {
            @Override public boolean m_5857_(ItemStack s) { return RuneData.canSocket(s); }
            // The gear slot holds a single item, because the whole gear stack is replaced by the
            // preview on inscription.
            @Override public int m_6641_() { return 1; }
        });
        m_38897_(new Slot(inputs, 1, 134, 52) {
            @Override public boolean m_5857_(ItemStack s) { return s.m_41720_() instanceof RuneItem; }
        });
        m_38897_(new Slot(result, 0, 80, 52) {
            @Override public boolean m_5857_(ItemStack s) { return false; }
            // The preview can only be picked up by a player with enough levels, which also blocks
            // shift-clicking it out.
            @Override public boolean m_8010_(Player p) { return m_6657_() && hasXp(p, cost()); }
            // inscribe runs before the default take handling, so cost() is read while the original
            // gear is still in slot 0.
            @Override public void m_142406_(Player p, ItemStack s) { inscribe(p); super.m_142406_(p, s); }
        });

        // Rows map to player inventory indices 9 to 35, and the hotbar that follows uses indices 0
        // to 8.
        for (int r = 0; r < 3; ++r)
            for (int c = 0; c < 9; ++c)
                m_38897_(new Slot(inv, c + r * 9 + 9, 8 + c * 18, 108 + r * 18));
        for (int c = 0; c < 9; ++c)
            m_38897_(new Slot(inv, c, 8 + c * 18, 166));

        m_38895_(inscriptions);
    }

    private static boolean hasXp(Player p, int cost) {
        // Passes if the ability flag is set, without spending levels, or if the level count
        // reaches the cost.
        return p.m_150110_().f_35937_ || p.f_36078_ >= cost;
    }

    public ItemStack gear()     { return inputs.m_8020_(0); }
    public ItemStack runeStack(){ return inputs.m_8020_(1); }
    /**
     * Each rune already on the gear adds 3 levels: gear with 2 runes costs 3 * (2 + 1) = 9 levels.
     */
    public int cost()           { return 3 * (RuneData.runes(gear()).size() + 1); } // total XP levels for the next rune
    public int inscriptions()   { return inscriptions.m_6501_(); }

    /** Why the inscription is or isn't possible. */
    public int status(Player p) {
        ItemStack gear = gear(), rune = runeStack();
        // The checks run in a fixed order and the first failure wins; for example, gear that is
        // already full reports FULL even if no rune is present.
        if (gear.m_41619_() && rune.m_41619_()) return EMPTY;
        if (gear.m_41619_()) return NEED_GEAR;
        if (!RuneData.canSocket(gear)) return NOT_MOON;
        if (RuneData.runes(gear).size() >= RuneData.MAX_SOCKETS) return FULL;
        if (rune.m_41619_()) return NEED_RUNE;
        if (!hasXp(p, cost())) return NO_XP;
        return READY;
    }

    @Override
    public void m_6199_(Container container) {
        super.m_6199_(container);
        if (container == inputs) updateResult();
    }

    private void updateResult() {
        ItemStack gear = gear(), rune = runeStack(), preview = ItemStack.f_41583_;
        // A preview appears only for socketable gear with a free socket and a rune item; otherwise
        // the result slot is set empty.
        if (RuneData.canSocket(gear) && rune.m_41720_() instanceof RuneItem ri
                && RuneData.runes(gear).size() < RuneData.MAX_SOCKETS) {
            preview = gear.m_41777_();
            RuneData.add(preview, ri.rune());
        }
        result.m_6836_(0, preview);
        m_38946_();
    }

    /** Take the result: consume inputs, spend XP levels, play effects. */
    private void inscribe(Player p) {
        int cost = cost();

        // pay the inscription in XP levels
        if (!p.m_150110_().f_35937_) p.m_6749_(-cost);

        // consume the inputs
        inputs.m_7407_(1, 1);
        // The gear is removed outright rather than shrunk: the preview copy becomes the player's
        // item, and only one rune is used up.
        inputs.m_6836_(0, ItemStack.f_41583_);

        this.inscriptions.m_6422_(this.inscriptions.m_6501_() + 1);

        // Effects run only when the access provides a level; the particles also need a server
        // level.
        access.m_39292_((level, pos) -> {
            level.m_5594_(null, pos, SoundEvents.f_11887_, SoundSource.BLOCKS, 1.0F, 0.8F);
            level.m_5594_(null, pos, SoundEvents.f_276532_, SoundSource.BLOCKS, 1.0F, 1.0F);
            if (level instanceof ServerLevel sl) {
                sl.m_8767_(ParticleTypes.f_123809_,
                        pos.m_123341_() + 0.5, pos.m_123342_() + 1.2, pos.m_123343_() + 0.5, 60, 0.5, 0.5, 0.5, 0.6);
                sl.m_8767_(ParticleTypes.f_123810_,
                        pos.m_123341_() + 0.5, pos.m_123342_() + 1.1, pos.m_123343_() + 0.5, 20, 0.2, 0.4, 0.2, 0.05);
            }
        });
    }

    @Override
    public ItemStack m_7648_(Player p, int index) {
        // Routing: the result slot and input slots empty into the inventory, runes go to slot 1,
        // and socketable gear goes to slot 0 only while it is empty. Other items move between the
        // main inventory and the hotbar.
        Slot slot = this.f_38839_.get(index);
        if (slot == null || !slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_(), ret = stack.m_41777_();
        if (index == RESULT_SLOT) {
            if (!slot.m_8010_(p)) return ItemStack.f_41583_;
            // The result fills the inventory from the end of the range, because the last argument
            // is true.
            if (!this.m_38903_(stack, INV_START, HOTBAR_END, true)) return ItemStack.f_41583_;
            slot.m_40234_(stack, ret);
        } else if (index < RESULT_SLOT) {
            if (!this.m_38903_(stack, INV_START, HOTBAR_END, false)) return ItemStack.f_41583_;
        } else if (stack.m_41720_() instanceof RuneItem) {
            if (!this.m_38903_(stack, 1, 2, false)) return ItemStack.f_41583_;
        } else if (RuneData.canSocket(stack) && !this.f_38839_.get(0).m_6657_()) {
            if (!this.m_38903_(stack, 0, 1, false)) return ItemStack.f_41583_;
        } else if (index < INV_END) {
            if (!this.m_38903_(stack, INV_END, HOTBAR_END, false)) return ItemStack.f_41583_;
        } else if (!this.m_38903_(stack, INV_START, INV_END, false)) return ItemStack.f_41583_;

        // An emptied stack clears the source slot; a partial move only marks it as changed.
        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_); else slot.m_6654_();
        // If nothing moved, an empty stack is returned so the transfer stops.
        if (stack.m_41613_() == ret.m_41613_()) return ItemStack.f_41583_;
        // For the result slot this runs the slot's take handler, which inscribes and charges XP.
        slot.m_142406_(p, stack);
        return ret;
    }

    @Override
    public void m_6877_(Player p) {
        super.m_6877_(p);
        // Only the two inputs go back to the player; the result slot holds just a preview, so
        // nothing is lost.
        this.access.m_39292_((level, pos) -> this.m_150411_(p, this.inputs));
    }

    @Override
    public boolean m_6875_(Player p) {
        // The menu stays open only while the altar block at the access position checks out for
        // this player.
        return m_38889_(access, p, ModBlocks.RUNE_ALTAR.get());
    }
}
