/*
 * A sword with two effects. On a melee hit, it has a 20% chance to put an effect on the target. On
 * use, it fires an 18-block particle beam along the player's look direction. Server-side, the beam
 * damages each entity whose centre lies near that line and sets it on GREEN_FIRE. The item then
 * loses durability and plays a sound. The ABYSSAL_FURY enchantment level both shortens the use
 * cooldown and raises beam damage.
 */
package com.valvilor.item;

import com.valvilor.registry.ModEffects;
import com.valvilor.registry.ModEnchantments;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public class AbyssalScytheItem extends SwordItem {

    /**
     * Dust colour (R 0.55, G 1.0, B 0.2) and particle scale 1.2 for the beam trail.
     */
    private static final DustParticleOptions GREEN =
            new DustParticleOptions(new Vector3f(0.55f, 1.0f, 0.2f), 1.2f);

    public AbyssalScytheItem(Tier tier, int attackDamage, float attackSpeed, Properties props) {
        super(tier, attackDamage, attackSpeed, props);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // A uniform float below 0.20 gives a one-in-five chance; the effect lasts 60 ticks at
        // amplifier 1.
        if (attacker.m_217043_().m_188501_() < 0.20f) {
            target.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 60, 1));
        }
        return super.m_7579_(stack, target, attacker);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        int fury = ModEnchantments.level(ModEnchantments.ABYSSAL_FURY, stack);
        // Cooldown is set on both sides before anything else, e.g. fury 2 gives 60 - 24 = 36
        // ticks.
        player.m_36335_().m_41524_(this, 60 - 12 * fury);

        // Particles, damage and durability are server-only; the client just takes the cooldown and
        // return value.
        if (level instanceof ServerLevel sl) {
            Vec3 eye = player.m_146892_();
            Vec3 dir = player.m_20154_();
            double range = 18.0;
            // Steps of 0.5 from 1.0 to 17.5 give 34 dust points along the beam.
            for (double d = 1.0; d < range; d += 0.5) {
                Vec3 p = eye.m_82549_(dir.m_82490_(d));
                sl.m_8767_(GREEN, p.f_82479_, p.f_82480_, p.f_82481_, 1, 0.05, 0.05, 0.05, 0.0);
                // d * 2 is a multiple of 6 only at d = 3, 6, 9, 12 and 15, so a second particle
                // marks every third block.
                if ((int) (d * 2) % 6 == 0) {
                    sl.m_8767_(ParticleTypes.f_123771_, p.f_82479_, p.f_82480_, p.f_82481_, 1, 0.1, 0.1, 0.1, 0.0);
                }
            }

            // hit every living entity close enough to the beam line
            AABB box = new AABB(eye, eye.m_82549_(dir.m_82490_(range))).m_82400_(1.0);
            // The box spans the beam's ends and is grown by 1 on each side as a coarse first pass;
            // the predicate skips the user and keeps only entities passing their own check.
            List<LivingEntity> hit = sl.m_6443_(LivingEntity.class, box,
                    e -> e != player && e.m_6084_());
            for (LivingEntity e : hit) {
                Vec3 c = e.m_20191_().m_82399_();
                // Dot product of the offset with dir, clamped to 0..18, picks the beam point
                // nearest the entity's centre; entities behind the eye clamp to the eye itself.
                double t = Math.max(0, Math.min(range, c.m_82546_(eye).m_82526_(dir)));
                Vec3 closest = eye.m_82549_(dir.m_82490_(t));
                // The hit radius grows with entity width, e.g. width 0.6 gives 0.8 + 0.3 = 1.1
                // blocks.
                if (c.m_82554_(closest) <= 0.8 + e.m_20205_() / 2.0f) {
                    // The source names the player as both entity and cause; e.g. fury 3 deals 10 +
                    // 6 = 16.
                    e.m_6469_(player.m_269291_().m_269104_(player, player), 10.0f + 2.0f * fury);
                    e.m_7292_(new MobEffectInstance(ModEffects.GREEN_FIRE.get(), 80, 0));
                }
            }

            // Two durability per cast; the callback receives the hand so a break is shown in the
            // right slot.
            stack.m_41622_(2, player, p -> p.m_21190_(hand));
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_215771_, SoundSource.PLAYERS, 0.8f, 1.6f);
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.valvilor.abyssal_scythe").m_130940_(ChatFormatting.DARK_GREEN));
    }
}
