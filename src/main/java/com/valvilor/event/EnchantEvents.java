/*
 * Applies the mod's enchantments through Forge events, reading levels with ModEnchantments.level.
 * On a direct hit, the attacker's main-hand enchantments add damage, burn or heal, and the
 * victim's armor can freeze the attacker. A player tick handler runs slow periodic healing and
 * repair. A block-break handler gives ore bonuses. Every handler works only on the server.
 */
package com.valvilor.event;

import com.valvilor.registry.ModEffects;
import com.valvilor.registry.ModEnchantments;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.Tags;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegistryObject;

/**
 * Runtime effects of the custom enchantments from
 * {@link ModEnchantments}.
 */
@Mod.EventBusSubscriber(modid = "valvilor")
public class EnchantEvents {

    /**
     * The four armor slots summed by armorLevel; hands are left out.
     */
    private static final EquipmentSlot[] ARMOR = {
            EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET
    };

    private static int armorLevel(LivingEntity entity, RegistryObject<Enchantment> ench) {
        int total = 0;
        for (EquipmentSlot slot : ARMOR) {
            total += ModEnchantments.level(ench, entity.m_6844_(slot));
        }
        return total;
    }

    /**
     * LOW priority means the damage seen here already includes changes from higher-priority
     * handlers.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onHurt(LivingHurtEvent event) {
        LivingEntity victim = event.getEntity();
        if (victim.m_9236_().f_46443_) return;

        // Direct hits only: the attacker must be both the direct and the causing entity.
        if (event.getSource().m_7640_() instanceof LivingEntity attacker
                && event.getSource().m_7639_() == attacker && !event.getSource().m_276093_(DamageTypes.f_268440_)) {
            // Weapon effects read the attacker's main-hand stack. The damage type f_268440_ is
            // excluded and the attacker must be both the direct and the causing entity.
            ItemStack weapon = attacker.m_21205_();

            // Lunar Howl — +1.5 dmg/level and slowness, at night.
            int howl = ModEnchantments.level(ModEnchantments.LUNAR_HOWL, weapon);
            if (howl > 0 && attacker.m_9236_().m_46462_()) {
                // For example, level 3 adds 4.5 damage.
                event.setAmount(event.getAmount() + 1.5F * howl);
                // Level 2 gives 80 ticks of Slowness II, since the amplifier is the level minus
                // one. The ServerLevel cast below relies on the client check at the top.
                victim.m_147207_(new MobEffectInstance(MobEffects.f_19597_, 40 + 20 * howl, howl - 1), attacker);
                ((ServerLevel) victim.m_9236_()).m_8767_(ParticleTypes.f_175821_,
                        victim.m_20185_(), victim.m_20227_(0.6), victim.m_20189_(), 8 * howl, 0.3, 0.4, 0.3, 0.02);
            }

            // Valvilor's Touch — sets the victim alight with green fire.
            int touch = ModEnchantments.level(ModEnchantments.VALVILOR_TOUCH, weapon);
            if (touch > 0) {
                // Lasts 60 ticks per level, with strength rising by one per level.
                victim.m_147207_(new MobEffectInstance(ModEffects.GREEN_FIRE.get(), 60 * touch, touch - 1), attacker);
            }

            // Bloodthirst — heals the attacker by a share of the damage dealt.
            int blood = ModEnchantments.level(ModEnchantments.BLOODTHIRST, weapon);
            // Healing is skipped at full health.
            if (blood > 0 && attacker.m_21223_() < attacker.m_21233_()) {
                // Uses the amount after Lunar Howl's bonus, with a 0.5 minimum; 10 damage at level
                // 2 heals 1.2.
                attacker.m_5634_(Math.max(0.5F, event.getAmount() * 0.06F * blood));
                // Particles show on about a third of heals, to limit spam.
                if (attacker.m_217043_().m_188503_(3) == 0) {
                    ((ServerLevel) victim.m_9236_()).m_8767_(ParticleTypes.f_123798_,
                            victim.m_20185_(), victim.m_20227_(0.7), victim.m_20189_(), 2 + blood, 0.2, 0.2, 0.2, 0.1);
                }
            }

            // Frost Ward — a chance to slow and freeze the attacker.
            int frost = armorLevel(victim, ModEnchantments.FROST_WARD);
            // Uses the victim's combined armor level; the chance is 10% per level, capped at 60%,
            // so a total of 4 gives 40% and a total of 6 or more gives 60%.
            if (frost > 0 && victim.m_217043_().m_188501_() < Math.min(0.6F, 0.1F * frost)) {
                attacker.m_147207_(new MobEffectInstance(MobEffects.f_19597_, 60 + 10 * frost, 1), victim);
                // Adds 60 to the attacker's m_146891_ count, capped at m_146888_ plus 40 plus 15
                // per level.
                attacker.m_146917_(Math.min(attacker.m_146891_() + 60, attacker.m_146888_() + 40 + 15 * frost));
                ((ServerLevel) victim.m_9236_()).m_8767_(ParticleTypes.f_175821_,
                        attacker.m_20185_(), attacker.m_20227_(0.6), attacker.m_20189_(), 12, 0.4, 0.5, 0.4, 0.03);
                // A null player argument sends the sound to every nearby player.
                victim.m_9236_().m_5594_(null, attacker.m_20183_(), SoundEvents.f_11983_,
                        SoundSource.PLAYERS, 0.5F, 1.6F);
            }
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Periodic armor effects (driven off the vanilla player tick)
    // ─────────────────────────────────────────────────────────────────────────

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick, at the END phase on the server.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) return;
        Player player = event.player;

        // Abyssal Vigor — heals every 5 seconds while below half health.
        if (player.f_19797_ % 100 == 0) {
            // Checked only when f_19797_ is a multiple of 100, so at most one heal every 100
            // ticks.
            int vigor = armorLevel(player, ModEnchantments.ABYSSAL_VIGOR);
            if (vigor > 0 && player.m_21223_() < player.m_21233_() * 0.5F) {
                // Heals one point per total level, capped at 4.
                player.m_5634_(Math.min(4.0F, vigor));
                ((ServerLevel) player.m_9236_()).m_8767_(ParticleTypes.f_123771_,
                        player.m_20185_(), player.m_20227_(1.0), player.m_20189_(), 6, 0.3, 0.4, 0.3, 0);
            }
        }

        // Moonlight Mending — at night under open sky, damaged equipped items repair one point.
        if (player.f_19797_ % 40 == 0) {
            // The sky check uses the block at the player's eye position.
            if (player.m_9236_().m_46462_() && player.m_9236_().m_45527_(BlockPos.m_274446_(player.m_146892_()))) {
                // Every slot is checked, so held items are repaired along with armor.
                for (EquipmentSlot slot : EquipmentSlot.values()) {
                    ItemStack stack = player.m_6844_(slot);
                    if (stack.m_41768_() && ModEnchantments.level(ModEnchantments.MOONLIGHT_MENDING, stack) > 0) {
                        // Lowers the stored damage value by one, which restores one point of
                        // durability.
                        stack.m_41721_(stack.m_41773_() - 1);
                    }
                }
            }
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Prospector — a chance of an extra drop from ores, plus bonus experience
    // ─────────────────────────────────────────────────────────────────────────

    @SubscribeEvent
    public static void onBreak(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        // Returns when there is no player or m_7500_ is true.
        if (player == null || player.m_7500_()) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        BlockState state = event.getState();
        if (!state.m_204336_(Tags.Blocks.ORES)) return;

        ItemStack tool = player.m_21205_();
        int lvl = ModEnchantments.level(ModEnchantments.PROSPECTOR, tool);
        // The bonus needs the enchantment on the main-hand tool and m_36298_ accepting the broken
        // state.
        if (lvl <= 0 || !player.m_36298_(state)) return;

        BlockPos pos = event.getPos();
        // The chance is 12% per level with no cap: level 3 gives 36%, and level 9 or more always
        // succeeds.
        if (level.f_46441_.m_188501_() < 0.12F * lvl) {
            // Rolls the block's drops again with the player's tool, giving a full extra set on top
            // of the normal break drops.
            for (ItemStack drop : Block.m_49874_(state, level, pos, level.m_7702_(pos), player, tool)) {
                Block.m_49840_(level, pos, drop);
            }
            level.m_8767_(ParticleTypes.f_123748_, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5,
                    pos.m_123343_() + 0.5, 8, 0.3, 0.3, 0.3, 0);
            level.m_5594_(null, pos, SoundEvents.f_144243_, SoundSource.BLOCKS, 0.8F, 1.4F);
        }
        // Experience equal to the level is granted on every qualifying break, whether or not the
        // extra drop roll succeeded.
        ExperienceOrb.m_147082_(level, Vec3.m_82512_(pos), lvl);
    }

}
