/*
 * A bow built on ModBowItem whose draw and release pass through Forge's nock and loose events,
 * either of which can override or cancel the shot. Release turns draw ticks into pull. Below 0.1
 * pull, nothing happens. Otherwise the server spawns a LightArrow whose speed, damage, knockback
 * and fire come from pull and the stack's enchantments. It then emits gold particles and spends
 * durability. Sounds play on both sides and the use stat is counted after each shot.
 */
package com.valvilor.item;

import com.valvilor.celestium.Holy;
import com.valvilor.entity.LightArrow;
import com.valvilor.registry.ModItems;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

import org.jetbrains.annotations.Nullable;

public class CelestialBowItem extends ModBowItem {

    public CelestialBowItem(Properties properties) {
        super(properties, 5.0, 32, false);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // A non-null result from the nock event replaces normal handling; passing true for the
        // ammo flag lets the bow draw with no arrows held.
        InteractionResultHolder<ItemStack> ret = ForgeEventFactory.onArrowNock(stack, level, player, hand, true);
        if (ret != null) return ret;
        // Starts the hold; the shot itself comes from m_5551_ on release.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity living, int timeCharged) {
        if (!(living instanceof Player player)) return;
        // Draw ticks are total use duration minus what is left.
        int draw = m_8105_(stack) - timeCharged;
        // Listeners may change the draw or cancel with a negative value, which stops the shot
        // below.
        draw = ForgeEventFactory.onArrowLoose(stack, level, player, draw, true);
        if (draw < 0) return;

        float pull = m_40661_(draw);
        // Very short draws are dropped without sound, durability or stats.
        if (pull < 0.1F) return;
        boolean full = pull >= 1.0F;

        if (level instanceof ServerLevel sl) {
            LightArrow arrow = new LightArrow(level, player, full);
            // fast, flat shot with low divergence
            arrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, pull * 3.6F, 0.3F);
            // Base damage 7.0 is set before the power bonus so that bonus adds on top of it.
            arrow.m_36781_(7.0D);
            // Only full draws set the arrow's flag.
            if (full) arrow.m_36762_(true);

            int power = EnchantmentHelper.m_44843_(Enchantments.f_44988_, stack);
            int punch = EnchantmentHelper.m_44843_(Enchantments.f_44989_, stack);
            // Power 3 gives 7.0 + 1.5 + 0.5 = 9.0.
            if (power > 0) arrow.m_36781_(arrow.m_36789_() + power * 0.5D + 0.5D);
            if (punch > 0) arrow.m_36735_(punch);
            // Any level of the third enchantment sets the arrow burning for 100.
            if (EnchantmentHelper.m_44843_(Enchantments.f_44990_, stack) > 0) arrow.m_20254_(100);

            level.m_7967_(arrow);

            // golden particle burst at the bow mouth
            Vec3 mouth = player.m_146892_().m_82549_(player.m_20154_().m_82490_(1.0));
            // A full draw emits 14 particles, otherwise 6, just below the point one block ahead of
            // the eye.
            sl.m_8767_(Holy.GOLD, mouth.f_82479_, mouth.f_82480_ - 0.1, mouth.f_82481_,
                    full ? 14 : 6, 0.15, 0.15, 0.15, 0.0);

            // Durability goes only on the server; the break callback uses the hand the player is
            // using.
            stack.m_41622_(1, player, p -> p.m_21190_(player.m_7655_()));
        }
        // radiant twang, plus a brighter ring on a full charge
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11687_, SoundSource.PLAYERS, 1.0F, 1.0F / (level.m_213780_().m_188501_() * 0.4F + 1.2F) + pull * 0.5F);
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_144243_, SoundSource.PLAYERS, 1.2F, 1.8F);
        if (full) {
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11739_, SoundSource.PLAYERS, 0.5F, 1.9F);
        }

        // Counted on both sides for every shot that passed the pull check, full or not.
        player.m_36246_(Stats.f_12982_.m_12902_(this));
    }

    @Override
    public boolean m_6832_(ItemStack stack, ItemStack material) {
        return material.m_150930_(ModItems.CELESTIUM_INGOT.get());
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.valvilor.celestial_bow").m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_("tooltip.valvilor.celestial_bow.desc").m_130940_(ChatFormatting.GRAY));
    }
}
