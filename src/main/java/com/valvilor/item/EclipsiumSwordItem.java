package com.valvilor.item;

import com.valvilor.registry.ModEffects;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;

/**
 * The Eclipsium Sword. Each hit sets the target on Green Fire and heals the
 * attacker a little.
 */
public class EclipsiumSwordItem extends ValvilorSwordItem {

    public EclipsiumSwordItem(Tier tier, int attackDamage, float attackSpeed, Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // 60 ticks is three seconds, applied again on every hit. A heal of 3 health is one and a
        // half hearts.
        target.m_7292_(new MobEffectInstance(ModEffects.GREEN_FIRE.get(), 60, 0));
        // small lifesteal on every hit
        attacker.m_5634_(3f);
        return super.m_7579_(stack, target, attacker);
    }
}
