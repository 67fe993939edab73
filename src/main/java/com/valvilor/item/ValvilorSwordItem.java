/*
 * Sword with two extras. On a server-side hit, a random roll may summon a lightning bolt at the
 * target and damage living entities around it. On use, it launches the player along the look
 * direction, guarded by a per-item cooldown, with sound, particles and durability cost handled
 * only on the server.
 */
package com.valvilor.item;

import com.valvilor.registry.ModTiers;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ValvilorSwordItem extends SwordItem {

    private static final int DASH_COOLDOWN = 100; // ~5s anti-spam
    private static final float BOLT_CHANCE = 0.25f;
    private static final float BOLT_DAMAGE = 8f;

    public ValvilorSwordItem(Tier tier, int attackDamage, float attackSpeed, Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        Level level = target.m_9236_();

        if (!level.f_46443_ && level instanceof ServerLevel serverLevel) {
            // Draws a float from the level's random source, so each server-side hit has a 25%
            // chance.
            if (level.f_46441_.m_188501_() < BOLT_CHANCE) {
                LightningBolt bolt = EntityType.f_20465_.m_20615_(serverLevel);
                // If no bolt is created, the area damage and particles below still happen.
                if (bolt != null) {
                    bolt.m_6027_(target.m_20185_(), target.m_20186_(), target.m_20189_());
                    bolt.m_20874_(true);
                    serverLevel.m_7967_(bolt);
                }
                // The source is built one way for Player attackers and another for any other
                // living attacker.
                DamageSource src = attacker instanceof Player p
                        ? serverLevel.m_269111_().m_269075_(p)
                        : serverLevel.m_269111_().m_269333_(attacker);
                // 10.8 for the ModTiers.VALVILOR_LUNAR tier, BOLT_DAMAGE (8) for every other tier.
                float dmg = m_43314_() == ModTiers.VALVILOR_LUNAR ? 10.8f : BOLT_DAMAGE;
                AABB area = target.m_20191_().m_82400_(3.5);
                // Hits every living entity in the target's box grown by 3.5, the target included,
                // except the attacker and those for which m_7307_(attacker) is true.
                for (LivingEntity e : serverLevel.m_45976_(LivingEntity.class, area)) {
                    if (e != attacker && !e.m_7307_(attacker)) {
                        e.m_6469_(src, dmg);
                    }
                }
                serverLevel.m_8767_(ParticleTypes.f_123810_, target.m_20185_(),
                        target.m_20186_() + 1, target.m_20189_(), 30, 1.2, 0.8, 1.2, 0.05);
            }
        }
        // The base hit handling runs on every hit, bolt or not, and its result is returned.
        return super.m_7579_(stack, target, attacker);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // While this item is cooling down, the use passes without dashing or costing durability.
        if (player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19098_(stack);
        }

        Vec3 look = player.m_20154_();
        // The vertical part is damped to 0.6 and floored at 0.15, then the vector is normalised
        // and scaled to 2.1. Looking level along x gives (1, 0.15, 0), about (2.08, 0.31, 0);
        // looking straight down gives (0, 0.15, 0), a pure 2.1 upward launch.
        Vec3 dash = new Vec3(look.f_82479_, Math.max(look.f_82480_ * 0.6, 0.15), look.f_82481_)
                .m_82541_().m_82490_(2.1);
        player.m_20256_(dash);
        player.f_19864_ = true;
        player.f_19789_ = 0f;

        // The cooldown starts on both sides right after the dash, so the check above rejects uses
        // for the next 100 ticks.
        player.m_36335_().m_41524_(this, DASH_COOLDOWN);

        if (!level.f_46443_) {
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11893_, SoundSource.PLAYERS, 1f, 1.6f);
            ((ServerLevel) level).m_8767_(ParticleTypes.f_123810_, player.m_20185_(),
                    player.m_20186_() + 1, player.m_20189_(), 25, 0.4, 0.6, 0.4, 0.08);
            // One durability point per dash; the callback receives the slot of the hand that used
            // the sword.
            stack.m_41622_(1, player, p -> p.m_21166_(hand == InteractionHand.MAIN_HAND
                    ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND));
        }
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }
}
