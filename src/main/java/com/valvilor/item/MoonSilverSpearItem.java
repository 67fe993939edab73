/*
 * Spear built on SwordItem that adds a reach modifier to its main-hand attributes and extra on-hit
 * effects. The reach map is built lazily, once per item, and returned only for the main hand. On
 * each server-side hit it applies one effect, then adds a second effect and 3 extra damage when
 * the night window and a dimension flag both hold, before deferring to the base hit logic.
 */
package com.valvilor.item;

import com.google.common.base.Suppliers;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;

/**
 * Long moon-silver spear: +1 reach in the main hand. Every hit applies an
 * effect to the target; at night (in dimensions that qualify) it also slows
 * the target and deals a bit of extra damage.
 */
public class MoonSilverSpearItem extends SwordItem {

    /**
     * A constant id means every map handed out carries the same reach modifier id rather than a
     * fresh one per call.
     */
    private static final UUID REACH_ID =
            UUID.fromString("5c1f6a3e-7e0d-4b8a-9a52-0d6c1a4e7b11");

    private final Supplier<Multimap<Attribute, AttributeModifier>> withReach;

    public MoonSilverSpearItem(Tier tier, int attackDamage, float attackSpeed, Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
        withReach = Suppliers.memoize(() -> { // built on first use: Forge's reach attribute is registered after the items
            ImmutableMultimap.Builder<Attribute, AttributeModifier> b = ImmutableMultimap.builder();
            b.putAll(super.m_7167_(EquipmentSlot.MAINHAND));
            b.put(ForgeMod.ENTITY_REACH.get(),
                    new AttributeModifier(REACH_ID, "Spear reach", 1.0, AttributeModifier.Operation.ADDITION));
            return b.build();
        });
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        // Off-hand, armour and other slots get the base map unchanged, so the reach bonus applies
        // only in the main hand.
        return slot == EquipmentSlot.MAINHAND ? withReach.get() : super.m_7167_(slot);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        if (!target.m_9236_().f_46443_) {
            // 100 ticks, five seconds at 20 ticks per second, at amplifier 0; applied on every
            // server-side hit, day or night.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 100, 0));
            // Night-time bonus: day time between 13000 and 23000.
            long day = target.m_9236_().m_46468_() % 24000L;
            // Example: game time 37000 gives 37000 % 24000 = 13000, inside the window; 47000 gives
            // 23000, outside because the upper bound is exclusive. The dimension type's
            // f_223549_() must also be true.
            if (target.m_9236_().m_6042_().f_223549_() && day >= 13000L && day < 23000L) {
                target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 0));
                target.f_19802_ = 0; // reset invulnerability so the extra hit lands
                // The extra 3 damage uses a source built with the attacker as both arguments and
                // lands before the base hit handling runs.
                target.m_6469_(attacker.m_269291_().m_269104_(attacker, attacker), 3.0f);
            }
        }
        return super.m_7579_(stack, target, attacker);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // Two fixed lines, the same for every stack.
        tooltip.add(Component.m_237115_("item.valvilor.moon_silver_spear.desc1"));
        tooltip.add(Component.m_237115_("item.valvilor.moon_silver_spear.desc2"));
    }
}
