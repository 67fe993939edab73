/*
 * Runs a two-input bench that turns 4 Valvilor plus 4 Moon Silver of the same form into 2
 * Eclipsium ingots, at a cost of experience levels. Any change to the inputs container reaches
 * m_6199_, which rebuilds the preview in the result container. Taking the result, by click or by
 * shift-move, calls fuse through the result slot's m_142406_. fuse drains levels, consumes inputs,
 * bumps the synced counter and plays effects at the bench. The slot indices fixed by the
 * constructor's add order drive the quick-move ranges. status() reports the same conditions to
 * callers as a code.
 */
package com.valvilor.menu;

import com.valvilor.registry.ModBlocks;
import com.valvilor.registry.ModItems;
import com.valvilor.registry.ModMenus;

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

public class FusionBenchMenu extends AbstractContainerMenu {

    // === Recipe constants ===
    public static final int COST   = 4;   // items per side (4 Valvilor + 4 Moon Silver)
    public static final int LEVELS = 10;  // XP levels drained per fusion (drains LEVELS, not LEVELS*COST)

    // Slot layout (menu slot indices)
    private static final int SLOT_VALVILOR = 0;
    private static final int SLOT_MS      = 1;
    public  static final int RESULT_SLOT = 2;

    // Player inventory slot ranges
    private static final int INV_START    = 3;   // first slot shown in the inventory grid
    /**
     * 3 + 27 = 30: the grid takes menu indices 3 to 29, right after the three bench slots.
     */
    private static final int INV_END      = 30;  // end of inventory grid (exclusive)
    /**
     * 30 + 9 = 39: the hotbar takes indices 30 to 38. Both ranges hold only while slots are added
     * in the constructor's order.
     */
    private static final int HOTBAR_END   = 39;  // end of hotbar (exclusive)

    // === Status codes ===
    public static final int EMPTY       = 0;
    /**
     * status() tests these in this order, and the first failing check decides the code.
     */
    public static final int MISSING_ONE = 1;
    public static final int MISMATCH    = 2;
    public static final int NOT_ENOUGH  = 3;
    public static final int NO_XP       = 4;
    public static final int READY       = 5;

    private final ContainerLevelAccess access;

    /**
     * Holds only the preview written by updateResult; its slot refuses placement.
     */
    private final ResultContainer result = new ResultContainer();
    /**
     * The counter lives in this menu object, so each newly opened menu has its own count.
     */
    private final DataSlot fusions = DataSlot.m_39401_();

    // Inputs are synced without DataSlots (item stacks are handled natively by container sync)
    final SimpleContainer inputs = new SimpleContainer(2) {
        @Override public void m_6596_() {
            super.m_6596_();
            // Routes every change to the menu, so the preview is rebuilt whenever an input
            // changes, including after fuse consumes items.
            FusionBenchMenu.this.m_6199_(this);
        }
    };

    /** Client constructor. */
    public FusionBenchMenu(int windowId, Inventory inv) {
        this(windowId, inv, ContainerLevelAccess.f_39287_);
    }

    /** Server constructor. */
    public FusionBenchMenu(int windowId, Inventory inv, ContainerLevelAccess access) {
        super(ModMenus.FUSION_BENCH.get(), windowId);
        this.access = access;

        // Slot 0: Valvilor input
        this.m_38897_(new Slot(inputs, SLOT_VALVILOR, 26, 28) {
            // Raw or ingot forms are both accepted here; whether the two forms match is checked
            // later by sameForm.
            @Override public boolean m_5857_(ItemStack stack) { return isValvilor(stack); }
        });

        // Slot 1: Moon Silver input
        this.m_38897_(new Slot(inputs, SLOT_MS, 134, 28) {
            @Override public boolean m_5857_(ItemStack stack) { return isMoonSilver(stack); }
        });

        // Slot 2: Result (takeout only)
        this.m_38897_(new Slot(result, 0, 80, 60) {
            @Override public boolean m_5857_(ItemStack stack) { return false; }
            @Override public boolean m_8010_(Player player) {
                // updateResult never tests XP, so a player under LEVELS sees the ingots but cannot
                // take them.
                return m_6657_() && hasXp(player);
            }
            @Override public void m_142406_(Player player, ItemStack stack) {
                // Inputs are consumed and levels drained before the taken stack is handled by the
                // parent.
                FusionBenchMenu.this.fuse(player);
                super.m_142406_(player, stack);
            }
        });

        // Player inventory (3 rows of 9)
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                this.m_38897_(new Slot(inv, col + row * 9 + 9, 8 + col * 18, 108 + row * 18));

        // Hotbar
        for (int i = 0; i < 9; i++)
            this.m_38897_(new Slot(inv, i, 8 + i * 18, 166));

        // Sync fusions counter only (uses DataSlot)
        this.m_38895_(fusions);
    }

    // === Item helpers ===
    public static boolean isValvilor(ItemStack s) {
        return s.m_150930_(ModItems.RAW_VALVILOR.get()) || s.m_150930_(ModItems.VALVILOR_INGOT.get());
    }
    public static boolean isMoonSilver(ItemStack s) {
        return s.m_150930_(ModItems.RAW_MOON_SILVER.get()) || s.m_150930_(ModItems.MOON_SILVER_INGOT.get());
    }
    /** Creative players bypass the XP check entirely. */
    private static boolean hasXp(Player p) { return p.m_150110_().f_35937_ || p.f_36078_ >= LEVELS; }

    private boolean sameForm(ItemStack a, ItemStack b) {
        // The order matters: a must be the Valvilor stack. Empty stacks match neither item, so
        // callers need no separate empty test.
        return (a.m_150930_(ModItems.RAW_VALVILOR.get())    && b.m_150930_(ModItems.RAW_MOON_SILVER.get()))
                || (a.m_150930_(ModItems.VALVILOR_INGOT.get()) && b.m_150930_(ModItems.MOON_SILVER_INGOT.get()));
    }

    /** Returns a status code based on the current inputs and the player's state. */
    public int status(Player player) {
        ItemStack valvilor = inputs.m_8020_(SLOT_VALVILOR), ms = inputs.m_8020_(SLOT_MS);
        if (valvilor.m_41619_() && ms.m_41619_()) return EMPTY;
        if (valvilor.m_41619_() || ms.m_41619_()) return MISSING_ONE;
        if (!sameForm(valvilor, ms)) return MISMATCH;
        // For example, 4 raw Valvilor with 3 raw Moon Silver gives NOT_ENOUGH, while 4 raw
        // Valvilor with 2 Moon Silver ingots gives MISMATCH first.
        if (valvilor.m_41613_() < COST || ms.m_41613_() < COST) return NOT_ENOUGH;
        if (!hasXp(player)) return NO_XP;
        return READY;
    }

    /** Returns the input stack in the given input slot. */
    public ItemStack input(int slot) { return inputs.m_8020_(slot); }

    /** Total successful fusions performed in this bench session. */
    public int fusions() { return fusions.m_6501_(); }

    @Override
    public void m_6199_(Container c) {
        super.m_6199_(c);
        // Result-container changes are ignored, so writing the preview cannot loop back here.
        if (c == inputs) updateResult();
    }

    private void updateResult() {
        ItemStack valvilor = inputs.m_8020_(SLOT_VALVILOR), ms = inputs.m_8020_(SLOT_MS);
        // With 5 ingots and 4 ingots the bench is ready. With 4 ingots and 4 raw it is not.
        boolean ready = sameForm(valvilor, ms) && valvilor.m_41613_() >= COST && ms.m_41613_() >= COST;
        // Two Eclipsium ingots per fusion
        result.m_6836_(0, ready ? new ItemStack(ModItems.ECLIPSIUM_INGOT.get(), 2) : ItemStack.f_41583_);
        m_38946_();
    }

    private void fuse(Player player) {
        // A negative argument subtracts LEVELS, unless the m_150110_().f_35937_ flag is set.
        if (!player.m_150110_().f_35937_) player.m_6749_(-LEVELS);
        // Each removal fires the inputs listener. With 9 and 8, the bench is left with 5 and 4,
        // which is still ready, so a fresh pair of ingots appears at once.
        inputs.m_7407_(SLOT_VALVILOR, COST);
        inputs.m_7407_(SLOT_MS, COST);
        fusions.m_6422_(fusions.m_6501_() + 1);

        access.m_39292_((level, pos) -> {
            level.m_5594_(null, pos, SoundEvents.f_11671_, SoundSource.BLOCKS, 1.0F, 0.6F);
            level.m_5594_(null, pos, SoundEvents.f_12090_, SoundSource.BLOCKS, 0.4F, 1.6F);
            // Sounds go through the level on either side, but particles are only sent from a
            // ServerLevel.
            if (level instanceof ServerLevel sl) {
                sl.m_8767_(ParticleTypes.f_123810_,
                        pos.m_123341_() + 0.5, pos.m_123342_() + 1.1, pos.m_123343_() + 0.5,
                        30, 0.3, 0.3, 0.3, 0.05);
                sl.m_8767_(ParticleTypes.f_123745_,
                        pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5,
                        20, 0.3, 0.2, 0.3, 0.03);
            }
        });
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack ret = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        // A missing or empty slot moves nothing.
        if (slot == null || !slot.m_6657_()) return ret;

        ItemStack stack = slot.m_7993_();
        ret = stack.m_41777_();

        // Result slot → move to player inventory
        if (index == RESULT_SLOT) {
            // Quick-moving the result is blocked under the same XP rule as clicking it.
            if (!slot.m_8010_(player)) return ItemStack.f_41583_;
            // The true flag fills from the hotbar end backwards.
            if (!this.m_38903_(stack, INV_START, HOTBAR_END, true)) return ItemStack.f_41583_;
            slot.m_40234_(stack, ret);

        } else if (index < RESULT_SLOT) {
            // Input slot → move to player inventory
            if (!this.m_38903_(stack, INV_START, HOTBAR_END, false)) return ItemStack.f_41583_;

        } else {
            // Player inventory → route to matching input slot or shuffle within inventory
            if (isValvilor(stack)) {
                // A Valvilor stack targets only slot 0. If that slot can't take it, nothing moves
                // and it doesn't fall back to an inventory shuffle.
                if (!this.m_38903_(stack, SLOT_VALVILOR, SLOT_VALVILOR + 1, false)) return ItemStack.f_41583_;
            } else if (isMoonSilver(stack)) {
                if (!this.m_38903_(stack, SLOT_MS, SLOT_MS + 1, false)) return ItemStack.f_41583_;
            } else if (index < INV_END) {
                // Grid items (indices up to 29) go to the hotbar; hotbar items go to the grid
                // below.
                if (!this.m_38903_(stack, INV_END, HOTBAR_END, false)) return ItemStack.f_41583_;
            } else {
                if (!this.m_38903_(stack, INV_START, INV_END, false)) return ItemStack.f_41583_;
            }
        }

        if (stack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            // m_6654_ marks the slot changed; for an input slot this reaches the listener and
            // rebuilds the preview.
            slot.m_6654_();
        }

        if (stack.m_41613_() == ret.m_41613_()) return ItemStack.f_41583_;
        // For the result slot this calls the overridden m_142406_, which runs fuse.
        slot.m_142406_(player, stack);
        return ret;
    }

    /** Returns any items held in the input slots back to the player. */
    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        // Only the inputs container is handed back; the result holds just a preview derived from
        // the inputs.
        this.access.m_39292_((level, pos) -> this.m_150411_(player, inputs));
    }

    @Override
    public boolean m_6875_(Player player) {
        // Validity is checked against the FUSION_BENCH block through the stored access.
        return m_38889_(this.access, player, ModBlocks.FUSION_BENCH.get());
    }
}
