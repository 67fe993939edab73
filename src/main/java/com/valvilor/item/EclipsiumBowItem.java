/*
 * Fires a fan of arrows when a player releases a drawn bow. Charge is measured from the remaining
 * use time, and the Forge arrow-loose event may then change or cancel it. Only the server spawns
 * the arrows and costs the bow durability, with the fan's width set by the Total Eclipse level.
 * Both sides play the release sounds. The shot takes at most one ammo item however many arrows
 * fly, and none when it counts as free.
 */
package com.valvilor.item;

import com.valvilor.registry.ModEnchantments;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.ForgeEventFactory;

/**
 * The Eclipsium Bow. Follows the vanilla bow's release handling (it honours
 * Infinity, Power, Punch and Flame) but shoots a fan of arrows — three side by
 * side normally, more with Total Eclipse. Only the centre arrow can be picked up.
 */
public class EclipsiumBowItem extends ModBowItem {

    public EclipsiumBowItem(Properties properties) {
        super(properties, 4.0, 35, false);
    }

    @Override
    public void m_5551_(ItemStack bow, Level level, LivingEntity shooter, int remainingUse) {
        // Non-player shooters release without firing, since the ammo search and the stat below
        // need a Player.
        if (!(shooter instanceof Player player)) return;

        // This flag decides only whether an empty ammo search may still fire; whether ammo is
        // actually spent is decided separately by free.
        boolean infinite = player.m_150110_().f_35937_
                || EnchantmentHelper.m_44843_(Enchantments.f_44952_, bow) > 0;
        ItemStack ammo = player.m_6298_(bow);

        // Ticks held so far; for example, if 20 ticks of use have passed, chargeTicks is 20.
        int chargeTicks = this.m_8105_(bow) - remainingUse;
        // A listener can rewrite the charge or cancel the shot with a negative value. The last
        // argument tells it whether the player could fire at all.
        chargeTicks = ForgeEventFactory.onArrowLoose(bow, level, player, chargeTicks, !ammo.m_41619_() || infinite);
        if (chargeTicks < 0) return;
        if (ammo.m_41619_() && !infinite) return;
        // With no ammo but infinite, a fresh one-arrow stack is built so that arrow creation below
        // has an item to work from.
        if (ammo.m_41619_()) ammo = new ItemStack(Items.f_42412_);

        float power = m_40661_(chargeTicks);
        // Very short draws are dropped here, before any ammo is spent or sound played.
        if (power < 0.1f) return;

        boolean free = player.m_150110_().f_35937_
                || (ammo.m_41720_() instanceof ArrowItem a && a.isInfinite(ammo, bow, player));

        if (!level.f_46443_) {
            // Ammo that is not an ArrowItem still fires, as the plain arrow item's entity.
            ArrowItem arrowItem = (ammo.m_41720_() instanceof ArrowItem a) ? a : (ArrowItem) Items.f_42412_;
            int powerEnchant = EnchantmentHelper.m_44843_(Enchantments.f_44988_, bow);
            int punch = EnchantmentHelper.m_44843_(Enchantments.f_44989_, bow);
            boolean flame = EnchantmentHelper.m_44843_(Enchantments.f_44990_, bow) > 0;
            int eclipse = ModEnchantments.level(ModEnchantments.TOTAL_ECLIPSE, bow);

            // Worked case: eclipse 0 gives half 1, so i runs -1..1 and arrows leave at -9, 0 and
            // +9 degrees. Eclipse 1 gives half 2 and spread 7, so arrows leave at -14, -7, 0, 7
            // and 14 degrees.
            int half = 1 + eclipse;       // 1 = 3 arrows, 2 = 5 arrows
            float spread = eclipse > 0 ? 7f : 9f;

            for (int i = -half; i <= half; i++) {
                AbstractArrow arrow = customArrow(arrowItem.m_6394_(level, ammo, player));
                // Each arrow keeps the player's pitch and gets its own yaw offset, with speed
                // power * 3 and inaccuracy 1.
                arrow.m_37251_(player, player.m_146909_(), player.m_146908_() + i * spread, 0f, power * 3f, 1f);
                if (power == 1f) arrow.m_36762_(true);
                // Power adds 0.5 per level plus 0.5 to base damage, so Power III adds 2.0.
                if (powerEnchant > 0) arrow.m_36781_(arrow.m_36789_() + powerEnchant * 0.5 + 0.5);
                if (punch > 0) arrow.m_36735_(punch);
                if (flame) arrow.m_20254_(100);
                // Side arrows are never pickupable in survival, and neither is the centre arrow on
                // a free shot, so one ammo item can't come back as several.
                if (i != 0 || free) {
                    arrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
                }
                level.m_7967_(arrow);
            }

            // One durability point per release, not per arrow; the callback plays the break for
            // the hand in use.
            bow.m_41622_(1, player, p -> p.m_21190_(player.m_7655_()));
        }

        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11687_, SoundSource.PLAYERS, 1f, 1f / (level.m_213780_().m_188501_() * 0.4f + 1.2f) + power * 0.5f);
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_144243_, SoundSource.PLAYERS, 1f, 1.4f);

        // Creative players and free shots keep their ammo; an emptied stack is removed from the
        // inventory.
        if (!free && !player.m_150110_().f_35937_) {
            ammo.m_41774_(1);
            if (ammo.m_41619_()) player.m_150109_().m_36057_(ammo);
        }
        player.m_36246_(Stats.f_12982_.m_12902_(this));
    }
}
