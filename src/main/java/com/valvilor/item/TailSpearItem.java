/*
 * A SwordItem whose main-hand attribute map is the parent's map plus a flat 2.0 entity-reach
 * modifier, built lazily and then reused. On a hit, server-side only, it raises the target's
 * m_146917_ value up to a cap, adds a 60-tick f_19597_ effect and spawns particles, then hands
 * over to the parent. Using it fires a FrostBolt on the server side, with two sounds and 1 point
 * of stack damage, and both sides set COOLDOWN and swing the hand. It also accepts only
 * NIDHOGGR_SCALE as the m_6832_ ingredient and adds two tooltip lines.
 */
package com.valvilor.item;

import com.google.common.base.Suppliers;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.valvilor.entity.FrostBolt;
import com.valvilor.registry.ModItems;

import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;

import org.jetbrains.annotations.Nullable;

public class TailSpearItem extends SwordItem {

    // Modifier UUID for extended reach
    private static final UUID REACH_ID =
            UUID.fromString("2b7c4e1a-9d3f-4f2a-8c11-6a0e5b7d3c21");

    // Cooldown in ticks
    public static final int COOLDOWN = 50;

    // Cached modifiers map for MAINHAND slot
    private final Supplier<Multimap<Attribute, AttributeModifier>> withReach;

    public TailSpearItem(Tier tier, int attackDamage, float attackSpeed, Properties props) {
        super(tier, attackDamage, attackSpeed, props);

        // Add extended reach modifier to vanilla attributes
        this.withReach = Suppliers.memoize(() -> { // built on first use: Forge's reach attribute is registered after the items
            ImmutableMultimap.Builder<Attribute, AttributeModifier> b = ImmutableMultimap.builder();
            // super.m_7167_ calls SwordItem's version, not this class's override, so building the
            // map never re-enters withReach.get() and recurses into the memoizing supplier.
            b.putAll(super.m_7167_(EquipmentSlot.MAINHAND));
            // ADDITION adds a flat 2.0 to the reach value before any multiplying operations apply.
            b.put(ForgeMod.ENTITY_REACH.get(),
                    new AttributeModifier(REACH_ID, "Tail spear reach", 2.0, AttributeModifier.Operation.ADDITION));
            return b.build();
        });
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        // Only MAINHAND gets the memoized map. Any other slot gets the parent's map, so holding
        // the spear elsewhere gives no reach bonus.
        return slot == EquipmentSlot.MAINHAND ? withReach.get() : super.m_7167_(slot);
    }

    // On hit: freeze and slow the target
    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // On a non-server level nothing is applied and the method only returns the parent's
        // result.
        if (attacker.m_9236_() instanceof ServerLevel server) {
            // The new value is the current one plus 100, capped at m_146891_() + 140. With a
            // current value of 50 and m_146891_() of 140 this gives min(150, 280) = 150. At a
            // current value of 250 it gives min(350, 280) = 280, so repeated hits stop at that
            // ceiling.
            target.m_146917_(Math.min(target.m_146888_() + 100, target.m_146891_() + 140));
            // Each hit passes a fresh 60-tick instance at amplifier 1.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1));

            // 12 particles at the target's x and z, at m_20227_(0.6) height, spread 0.3, 0.4 and
            // 0.3 with speed 0.02.
            server.m_8767_(ParticleTypes.f_175821_,
                    target.m_20185_(), target.m_20227_(0.6), target.m_20189_(),
                    12, 0.3, 0.4, 0.3, 0.02);
        }
        // The parent's result is returned unchanged, so its on-hit handling still runs after these
        // effects.
        return super.m_7579_(stack, target, attacker);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Only the side where f_46443_ is false spawns the bolt, plays the sounds and damages the
        // stack. The other side only reaches the cooldown and swing below.
        if (!level.f_46443_) {
            // Fire FrostBolt projectile
            FrostBolt bolt = new FrostBolt(level, player);
            bolt.m_37251_(player, player.m_146909_(), player.m_146908_(), 0f, 1.8f, 0.4f);
            level.m_7967_(bolt);

            // Sounds
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12479_, SoundSource.PLAYERS, 1.0F, 0.6F);
            // The second sound is layered over the first at pitch 1.6 and volume 0.8. Both pass a
            // null player, so the acting player hears them too.
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_276532_, SoundSource.PLAYERS, 0.8F, 1.6F);

            // Durability hit
            stack.m_41622_(1, player, (e) -> e.m_21190_(hand));
        }

        // Cooldown & swing animation
        player.m_36335_().m_41524_(this, COOLDOWN);
        // No cooldown check precedes this. The cooldown is set on both sides, and 50 ticks is 2.5
        // seconds at 20 ticks per second.
        player.m_21011_(hand, true);
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @Override
    public boolean m_6832_(ItemStack stack, ItemStack ingred) {
        // Only the ingredient stack is tested; the first stack is ignored.
        return ingred.m_150930_(ModItems.NIDHOGGR_SCALE.get());
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level lvl, List<Component> tip, TooltipFlag flag) {
        // Both lines come from fixed translation keys. The stack, level (which may be null) and
        // flag are not read.
        tip.add(Component.m_237115_("tooltip.valvilor.nidhoggr_tail_spear").m_130940_(ChatFormatting.AQUA));
        tip.add(Component.m_237115_("tooltip.valvilor.nidhoggr_tail_spear.use").m_130940_(ChatFormatting.GRAY));
    }
}
