/*
 * Keeps a 27-slot chest inventory whose title, menu type, sounds, sparkles and idle animation all
 * follow the variant of the block it sits in, looked up fresh on each use through variant().
 * Opening is tracked by the openers counter: players enter and leave through m_5856_ and m_5785_,
 * the counter plays the sounds and sends its count as block event 1, and m_7531_ passes that count
 * to the lid controller. The lid controller is then stepped by lidAnimateTick and read through
 * m_6683_, while GeckoLib drives the model from the instance cache and a single idle controller.
 */
package com.valvilor.block;

import com.valvilor.registry.ModBlockEntities;
import com.valvilor.registry.ModMenus;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.ChestLidController;
import net.minecraft.world.level.block.entity.ContainerOpenersCounter;
import net.minecraft.world.level.block.entity.LidBlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * One block entity for every frost-chest variant — the variant is derived from
 * the placed block, the GeckoLib controller plays that variant's idle loop, and
 * the menu + title switch on the variant too. Opening and closing drive the lid
 * animation and play a per-variant sound.
 */
public class FrostChestBlockEntity extends RandomizableContainerBlockEntity implements GeoBlockEntity, LidBlockEntity {

    // One idle loop per variant, indexed by the variant's ordinal.
    private static final RawAnimation[] IDLE = Arrays.stream(FrostChestBlock.Variant.values())
            .map(v -> RawAnimation.begin().thenLoop("animation." + v.id + ".idle"))
            .toArray(RawAnimation[]::new);

    /**
     * Slot list of 27 empty stacks, matching m_6643_ and the three nine-slot rows of the ChestMenu
     * built in m_6555_; m_6520_ and m_142466_ replace the whole list rather than editing it.
     */
    private NonNullList<ItemStack> items = NonNullList.m_122780_(27, ItemStack.f_41583_);

    /**
     * Lid state: set open or closed by block event 1 in m_7531_, stepped in lidAnimateTick, and
     * read as a progress value by m_6683_ and by the sparkle check.
     */
    private final ChestLidController lid = new ChestLidController();
    /**
     * Per-instance GeckoLib animation state, returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Counts players viewing this chest; the four overrides below supply its sounds, the block
     * event that carries the count, and the test for which players still count.
     */
    private final ContainerOpenersCounter openers = new ContainerOpenersCounter() {
        // Plays the opening sound pair; the override after it plays the closing pair, the two
        // differing only in the open flag passed to sound.
        @Override
        protected void m_142292_(Level lvl, BlockPos pos, BlockState state) {
            sound(lvl, pos, true);
        }

        @Override
        protected void m_142289_(Level lvl, BlockPos pos, BlockState state) {
            sound(lvl, pos, false);
        }

        @Override
        protected void m_142148_(Level lvl, BlockPos pos, BlockState state, int oldOpen, int newOpen) {
            // Sends the opener count as block event 1 so clients animate the lid.
            lvl.m_7696_(pos, state.m_60734_(), 1, newOpen);
        }

        // A player counts only while their open menu is a ChestMenu whose container is this very
        // block entity, so a player in another chest or another menu type is not counted.
        @Override
        protected boolean m_142718_(Player player) {
            return player.f_36096_ instanceof ChestMenu menu && menu.m_39261_() == FrostChestBlockEntity.this;
        }
    };

    public FrostChestBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.FROST_CHEST.get(), pos, state);
    }

    /** The variant of the placed block. */
    public FrostChestBlock.Variant variant() {
        // Falls back to FROST when the state's block is not a FrostChestBlock, so the sound,
        // title, menu and IDLE lookups always get a variant.
        return m_58900_().m_60734_() instanceof FrostChestBlock b
                ? b.variant() : FrostChestBlock.Variant.FROST;
    }

    /** Pairs the vanilla lid sound with a signature note per variant. */
    private void sound(Level lvl, BlockPos pos, boolean open) {
        // Sounds come from the block centre, offset half a block on each axis.
        double x = pos.m_123341_() + 0.5;
        double y = pos.m_123342_() + 0.5;
        double z = pos.m_123343_() + 0.5;
        // The base sound's pitch is 0.75 plus a tenth of a random float, e.g. 0.4 gives 0.79; the
        // variant note then uses fixed pitches, higher when opening than when closing.
        lvl.m_6263_(null, x, y, z,
                open ? SoundEvents.f_11749_ : SoundEvents.f_11747_,
                SoundSource.BLOCKS, 0.5f, lvl.f_46441_.m_188501_() * 0.1f + 0.75f);
        // This switch statement has no default, so a variant added later would play only the base
        // sound here, while the switch expression in m_6555_ would stop compiling until it is
        // handled.
        switch (variant()) {
            case FROST -> lvl.m_6263_(null, x, y, z, SoundEvents.f_144243_,
                    SoundSource.BLOCKS, 0.8f, open ? 1.2f : 0.9f);
            case RELIQUARY -> lvl.m_6263_(null, x, y, z, SoundEvents.f_276532_,
                    SoundSource.BLOCKS, 0.8f, open ? 1.2f : 0.9f);
            case ABYSSAL -> lvl.m_6263_(null, x, y, z, SoundEvents.f_215734_,
                    SoundSource.BLOCKS, 0.7f, open ? 0.8f : 0.6f);
            case PALE -> lvl.m_6263_(null, x, y, z, SoundEvents.f_11711_,
                    SoundSource.BLOCKS, 0.7f, open ? 0.7f : 0.55f);
        }
    }

    /** Advances the lid and shows per-variant sparkles while the lid is open. */
    public static void lidAnimateTick(Level lvl, BlockPos pos, BlockState state,
                                      FrostChestBlockEntity be) {
        // Steps the lid first, so the open-progress test below sees this tick's value.
        be.lid.m_155374_();
        // Sparkles need the lid more than half open and a one-in-three roll; each lands at 0.3
        // plus 0.4 times a random double across the top, e.g. 0.5 puts it at the centre, and
        // drifts upward at 0.04.
        if (be.lid.m_155375_(1.0f) > 0.5f && lvl.f_46441_.m_188503_(3) == 0) {
            lvl.m_7106_(FrostChestBlock.particle(be.variant()),
                    pos.m_123341_() + 0.3 + lvl.f_46441_.m_188500_() * 0.4,
                    pos.m_123342_() + 0.9,
                    pos.m_123343_() + 0.3 + lvl.f_46441_.m_188500_() * 0.4,
                    0.0, 0.04, 0.0);
        }
    }

    /**
     * Event id 1 carries the opener count sent by the counter: any count above zero opens the lid,
     * zero closes it, and the event is reported as handled. Other ids go to the superclass.
     */
    @Override
    public boolean m_7531_(int id, int data) {
        if (id == 1) {
            lid.m_155377_(data > 0);
            return true;
        }
        return super.m_7531_(id, data);
    }

    /**
     * Implements LidBlockEntity by reading the controller's openness at partialTicks.
     */
    @Override
    public float m_6683_(float partialTicks) {
        return lid.m_155375_(partialTicks);
    }

    /**
     * Adds the player to the opener count unless f_58859_ is set or m_5833_ holds for the player;
     * m_5785_ below uses the same guards, so additions and removals stay paired.
     */
    @Override
    public void m_5856_(Player player) {
        if (!this.f_58859_ && !player.m_5833_()) {
            openers.m_155452_(player, this.m_58904_(), this.m_58899_(), this.m_58900_());
        }
    }

    @Override
    public void m_5785_(Player player) {
        if (!this.f_58859_ && !player.m_5833_()) {
            openers.m_155468_(player, this.m_58904_(), this.m_58899_(), this.m_58900_());
        }
    }

    /**
     * Asks the counter to recount its viewers for this position and state; it does nothing while
     * f_58859_ is set.
     */
    public void recheckOpen() {
        if (!this.f_58859_) {
            openers.m_155476_(this.m_58904_(), this.m_58899_(), this.m_58900_());
        }
    }

    // ===== GUI ============================================================

    @Override
    public int m_6643_() {
        // Must stay equal to the size of items and to the ChestMenu's three rows of nine.
        return 27;
    }

    @Override
    protected NonNullList<ItemStack> m_7086_() {
        return items;
    }

    @Override
    protected void m_6520_(NonNullList<ItemStack> items) {
        this.items = items;
    }

    @Override
    protected Component m_6820_() {
        // Translation key built from the variant id, so each variant needs its own key under
        // container.valvilor.
        return Component.m_237115_("container.valvilor." + variant().id);
    }

    @Override
    protected AbstractContainerMenu m_6555_(int id, Inventory inv) {
        // The switch expression covers all four variants; every menu is a three-row ChestMenu over
        // this entity, differing only in its menu type.
        MenuType<?> type = switch (variant()) {
            case FROST -> ModMenus.FROST_CHEST.get();
            case ABYSSAL -> ModMenus.ABYSSAL_CHEST.get();
            case PALE -> ModMenus.PALE_CHEST.get();
            case RELIQUARY -> ModMenus.RUNE_RELIQUARY.get();
        };
        return new ChestMenu(type, id, inv, this, 3);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // The list is rebuilt empty before loading, so slots missing from the tag end up empty
        // instead of keeping old items.
        items = NonNullList.m_122780_(this.m_6643_(), ItemStack.f_41583_);
        // Items are read only when m_59631_ returns false for the tag; saving mirrors this with
        // m_59634_.
        if (!this.m_59631_(tag)) {
            ContainerHelper.m_18980_(tag, items);
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // Writes items only when m_59634_ returns false, pairing with the load check.
        if (!this.m_59634_(tag)) {
            ContainerHelper.m_18973_(tag, items);
        }
    }

    // ===== GeckoLib =======================================================

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Transition length is 0, and the animation is looked up by variant ordinal each time the
        // lambda runs, which works because IDLE is built from Variant.values() in the same order.
        controllers.add(new AnimationController<>(this, "idle", 0,
                state -> state.setAndContinue(IDLE[variant().ordinal()])));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
