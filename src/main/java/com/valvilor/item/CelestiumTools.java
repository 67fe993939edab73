/*
 * Gives five tool subclasses the same right-click flow around three static helpers. Each use
 * override first asks ready, and if the tool is still cooling down it returns at once with no
 * effect and no cost. Otherwise the effect runs only inside the ServerLevel branch, and spend
 * follows. spend sits outside that branch, so the cooldown and durability cost are applied on both
 * logical sides. ready and spend key the cooldown on the same stack.m_41720_() value, so a check
 * sees what the last spend set. tooltip gives every tool the same three-line layout.
 */
package com.valvilor.item;

import com.valvilor.celestium.CelestialStorm;
import com.valvilor.celestium.Holy;
import com.valvilor.celestium.HolyZone;
import com.valvilor.registry.ModBlocks;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BoneMealItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.StemBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.Tags;

import org.jetbrains.annotations.Nullable;

/**
 * The five Celestium tools. One nested class per tool, each adding a
 * right-click ability with its own cooldown and durability cost.
 *
 * <pre>
 *   sword    → a single large storm where the player looks
 *   axe      → strikes nearby foes (harder against unholy ones) and heals per hit
 *   pickaxe  → every ore within 12 blocks sparkles for the user
 *   shovel   → spawns a HolyZone at the player
 *   hoe      → bone-meals crops, saplings and stems around the player + heals nearby players
 * </pre>
 */
public final class CelestiumTools {
    /**
     * Private so the holder is never instantiated; only the static helpers and nested tool classes
     * are used.
     */
    private CelestiumTools() {}

    // Shared tooltip block ------------------------------------------------------------------------

    static void tooltip(String key, List<Component> tooltip) {
        // The first line is common to all five tools; the next two are built from the key, so
        // "axe" yields tooltip.valvilor.celestium.axe and tooltip.valvilor.celestium.axe.desc.
        tooltip.add(Component.m_237115_("tooltip.valvilor.celestium.holy")
                .m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_("tooltip.valvilor.celestium." + key)
                .m_130940_(ChatFormatting.YELLOW));
        tooltip.add(Component.m_237115_("tooltip.valvilor.celestium." + key + ".desc")
                .m_130940_(ChatFormatting.GRAY));
    }

    static boolean ready(Player player, ItemStack stack) {
        // True when the cooldown store does not report the key that spend registers, so ready and
        // spend must keep passing the same stack.m_41720_() value.
        return !player.m_36335_().m_41519_(stack.m_41720_());
    }

    static void spend(Player player, InteractionHand hand, ItemStack stack, int cooldownTicks, int damage) {
        // Call only after the ability has run; a later ready call on this tool fails until
        // cooldownTicks have elapsed.
        player.m_36335_().m_41524_(stack.m_41720_(), cooldownTicks);
        stack.m_41622_(damage, player, p -> p.m_21190_(hand));
        player.m_21011_(hand, true);
    }

    // Sword ---------------------------------------------------------------------------------------

    public static class Sword extends SwordItem {
        public Sword(Tier tier, int dmg, float speed, Properties properties) {
            super(tier, dmg, speed, properties);
        }

        @Override
        public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
            ItemStack stack = player.m_21120_(hand);
            // The cooldown check comes before the side check, so neither side runs the storm or
            // spend while cooling down.
            if (!ready(player, stack)) return InteractionResultHolder.m_19098_(stack);
            if (level instanceof ServerLevel sl) {
                Vec3 from = player.m_146892_();
                Vec3 look = player.m_20154_();
                // A 24-block ray from the eyes; if it reaches nothing, the far end of the ray
                // becomes the impact point.
                Vec3 to = from.m_82549_(look.m_82490_(24));
                var hit = level.m_45547_(new ClipContext(
                        from, to, ClipContext.Block.COLLIDER,
                        ClipContext.Fluid.NONE, player));
                Vec3 impact = hit.m_6662_() == HitResult.Type.MISS ? to : hit.m_82450_();
                BlockPos groundPos = BlockPos.m_274446_(impact);
                int drop = 0;
                // Steps down while the block beneath passes the m_60795_ test, at most 24 times.
                // Example: impact at y=70 over solid ground at y=64 stops at groundPos y=65, on
                // top of the ground.
                while (drop < 24 && level.m_8055_(groundPos.m_7495_()).m_60795_()) {
                    groundPos = groundPos.m_7495_();
                    drop++;
                }
                // Single-bolt storm, scaled up — the sword is a "one big strike" weapon, distinct
                // from the staff's multi-bolt volley.
                sl.m_7967_(new CelestialStorm(sl,
                        new Vec3(impact.f_82479_, groundPos.m_123342_(), impact.f_82481_), player,
                        1, 0.0, 12f, 3.0).scaled(1.5f));
            }
            // 160 ticks of cooldown and 3 durability per cast.
            spend(player, hand, stack, 160, 3);
            return InteractionResultHolder.m_19092_(stack, level.f_46443_);
        }

        @Override
        public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
            CelestiumTools.tooltip("sword", tooltip);
        }
    }

    // Axe -----------------------------------------------------------------------------------------

    public static class Axe extends AxeItem {
        public Axe(Tier tier, float dmg, float speed, Properties properties) {
            super(tier, dmg, speed, properties);
        }

        @Override
        public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
            ItemStack stack = player.m_21120_(hand);
            if (!ready(player, stack)) return InteractionResultHolder.m_19098_(stack);
            if (level instanceof ServerLevel sl) {
                int hits = 0;
                // The player's box is grown by 4 horizontally and 1.5 vertically, and only
                // entities Holy.isFoe accepts are struck.
                for (LivingEntity e : sl.m_6443_(LivingEntity.class,
                        player.m_20191_().m_82377_(4, 1.5, 4), en -> Holy.isFoe(en, player))) {
                    // The damage is 13 if Holy.isUnholy holds, else 9. Only hits the damage call
                    // reports as landed are counted and knocked back, so shielded or immune
                    // targets add no healing.
                    if (e.m_6469_(player.m_269291_().m_269075_(player), Holy.isUnholy(e) ? 13f : 9f)) {
                        hits++;
                        // Knockback strength 0.7, using the horizontal offset from the target to
                        // the player.
                        e.m_147240_(0.7, player.m_20185_() - e.m_20185_(), player.m_20189_() - e.m_20189_());
                    }
                }
                // Heals one point per counted hit, so three landed hits give 3; zero hits skip the
                // call.
                if (hits > 0) player.m_5634_(hits);
                sl.m_8767_(ParticleTypes.f_123766_, player.m_20185_(), player.m_20186_() + 1, player.m_20189_(),
                        8, 2.0, 0.2, 2.0, 0);
                Holy.ring(sl, player.m_20182_(), 4.0, 48);
                Holy.burst(sl, player.m_20182_().m_82520_(0, 1, 0), 20, 1.5);
                sl.m_5594_(null, player.m_20183_(), SoundEvents.f_12317_,
                        SoundSource.PLAYERS, 1f, 0.7f);
                sl.m_5594_(null, player.m_20183_(), SoundEvents.f_144243_,
                        SoundSource.PLAYERS, 1.5f, 1.3f);
            }
            // 120 ticks of cooldown and 3 durability per use.
            spend(player, hand, stack, 120, 3);
            return InteractionResultHolder.m_19092_(stack, level.f_46443_);
        }

        @Override
        public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
            CelestiumTools.tooltip("axe", tooltip);
        }
    }

    // Pickaxe -------------------------------------------------------------------------------------

    public static class Pickaxe extends PickaxeItem {
        public Pickaxe(Tier tier, int dmg, float speed, Properties properties) {
            super(tier, dmg, speed, properties);
        }

        @Override
        public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
            ItemStack stack = player.m_21120_(hand);
            if (!ready(player, stack)) return InteractionResultHolder.m_19098_(stack);
            // Also needs a ServerPlayer, because the particles below are sent to that player
            // alone; otherwise only spend runs.
            if (level instanceof ServerLevel sl && player instanceof ServerPlayer sp) {
                BlockPos center = player.m_20183_();
                int r = 12;
                int found = 0;
                // Particle-only — we don't grant drops, we just shine on every ore in range for this player.
                for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-r, -r, -r), center.m_7918_(r, r, r))) {
                    BlockState s = level.m_8055_(pos);
                    // Matches the common ores tag or either mod ore block.
                    if (s.m_204336_(Tags.Blocks.ORES)
                            || s.m_60713_(ModBlocks.CELESTIUM_ORE.get()) || s.m_60713_(ModBlocks.VALVILOR_ORE.get())) {
                        // Four bursts of 3 gold particles give 12 per ore, plus 2 of the second
                        // particle type below.
                        for (int k = 0; k < 4; k++) {
                            sl.m_8624_(sp, Holy.GOLD, true,
                                    pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                                    3, 0.3, 0.3, 0.3, 0);
                        }
                        sl.m_8624_(sp, ParticleTypes.f_123810_, true,
                                pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                                2, 0.2, 0.2, 0.2, 0);
                        found++;
                        // The scan stops once found passes 160, so the reported count is at most
                        // 161 and ores later in iteration order are not lit.
                        if (found > 160) break;
                    }
                }
                // The effect lasts 200 ticks at amplifier 1.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 200, 1));
                // The message is filled with the ore count found above.
                player.m_5661_(Component.m_237110_("message.valvilor.celestium.ores", found)
                        .m_130940_(ChatFormatting.GOLD), true);
                sl.m_5594_(null, player.m_20183_(), SoundEvents.f_11739_,
                        SoundSource.PLAYERS, 1f, 1.6f);
            }
            // Spends 2 durability along with the cooldown.
            spend(player, hand, stack, 400, 2); // 20 s
            return InteractionResultHolder.m_19092_(stack, level.f_46443_);
        }

        @Override
        public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
            CelestiumTools.tooltip("pickaxe", tooltip);
        }
    }

    // Shovel --------------------------------------------------------------------------------------

    public static class Shovel extends ShovelItem {
        public Shovel(Tier tier, float dmg, float speed, Properties properties) {
            super(tier, dmg, speed, properties);
        }

        @Override
        public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
            ItemStack stack = player.m_21120_(hand);
            if (!ready(player, stack)) return InteractionResultHolder.m_19098_(stack);
            if (level instanceof ServerLevel sl) {
                // The zone is placed at the player's exact coordinates, not a look target, and
                // receives the player.
                sl.m_7967_(new HolyZone(sl,
                        player.m_20185_(), player.m_20186_(), player.m_20189_(), player));
                sl.m_5594_(null, player.m_20183_(), SoundEvents.f_11736_,
                        SoundSource.PLAYERS, 1.2f, 1.3f);
            }
            // 400 ticks of cooldown and 3 durability.
            spend(player, hand, stack, 400, 3);
            return InteractionResultHolder.m_19092_(stack, level.f_46443_);
        }

        @Override
        public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
            CelestiumTools.tooltip("shovel", tooltip);
        }
    }

    // Hoe -----------------------------------------------------------------------------------------

    public static class Hoe extends HoeItem {
        public Hoe(Tier tier, int dmg, float speed, Properties properties) {
            super(tier, dmg, speed, properties);
        }

        @Override
        public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
            ItemStack stack = player.m_21120_(hand);
            if (!ready(player, stack)) return InteractionResultHolder.m_19098_(stack);
            if (level instanceof ServerLevel sl) {
                BlockPos center = player.m_20183_();
                int r = 3;
                // A 7×3×7 box (147 positions), from one block below the player's feet level to one
                // above.
                for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-r, -1, -r), center.m_7918_(r, 1, r))) {
                    BlockState s = level.m_8055_(pos);
                    // Only blocks in either of the two tags or StemBlock instances are
                    // bone-mealed; anything else is left alone.
                    if (s.m_204336_(BlockTags.f_13073_) || s.m_204336_(BlockTags.f_13104_) || s.m_60734_() instanceof StemBlock) {
                        // Bone-meal the block; particles only if it actually grew.
                        if (BoneMealItem
                            .m_40627_(new ItemStack(Items.f_42499_), level, pos.m_7949_())) {
                            // A throwaway bone-meal stack is made for each block, so the hoe
                            // itself is not consumed; particles appear only when the bone-meal
                            // call returns true.
                            sl.m_8767_(ParticleTypes.f_123748_, pos.m_123341_() + 0.5,
                                    pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 4, 0.3, 0.3, 0.3, 0);
                        }
                    }
                }
                // Heal every player nearby, the user included
                for (Player p : sl.m_45976_(Player.class, player.m_20191_().m_82400_(5))) {
                    // Each player in the box grown by 5 heals 4 points; the user is always inside
                    // their own box.
                    p.m_5634_(4);
                }
                // A radius-3 ring of 36 points centred on the player.
                Holy.ring(sl, player.m_20182_(), 3.0, 36);
                sl.m_5594_(null, player.m_20183_(), SoundEvents.f_144243_,
                        SoundSource.PLAYERS, 1.2f, 1.6f);
            }
            // The cheapest cost here: 100 ticks of cooldown and 2 durability.
            spend(player, hand, stack, 100, 2);
            return InteractionResultHolder.m_19092_(stack, level.f_46443_);
        }

        @Override
        public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
            CelestiumTools.tooltip("hoe", tooltip);
        }
    }
}
