package com.valvilor.item;

import com.google.common.base.Suppliers;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.valvilor.entity.EclipseOrb;
import com.valvilor.registry.ModEffects;

import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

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
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * The Eclipse Glaive.
 *
 * <ul>
 *   <li>Held in the main hand it adds +1.5 entity reach.</li>
 *   <li>Every hit heals the wielder and applies 40 ticks of green fire to the target.</li>
 *   <li>Three hits in a row, each within 60 ticks of the previous one, trigger a rift
 *       around the struck target that hurts, weakens and pushes away nearby mobs.</li>
 * </ul>
 *
 * Right-click spawns an {@link EclipseOrb} at the look target, up to {@link #RANGE} blocks away.
 */
public class EclipseGlaiveItem extends SwordItem {

    public static final DustParticleOptions VIOLET = new DustParticleOptions(new Vector3f(0.62f, 0.30f, 1.00f), 1.5f);
    public static final DustParticleOptions CYAN = new DustParticleOptions(new Vector3f(0.45f, 0.95f, 1.00f), 1.0f);

    /**
     * Fixed id, so every build of the map carries the same reach modifier. Changing it changes the
     * modifier's identity.
     */
    private static final UUID REACH_ID = UUID.fromString("8f3d2a61-4c0e-4b7d-a1f9-3e6b5c2d9a07");
    /** Right-click orb cast range. */
    public static final double RANGE = 24;
    /** Cast cooldown in ticks. */
    public static final int COOLDOWN = 240;

    /**
     * Memoized, so the map is built once, on the first get().
     */
    private final Supplier<Multimap<Attribute, AttributeModifier>> withReach;

    public EclipseGlaiveItem(Tier tier, int dmg, float speed, Properties properties) {
        super(tier, dmg, speed, properties);
        // Main-hand modifiers: the sword's own plus +1.5 reach.
        this.withReach = Suppliers.memoize(() -> { // built on first use: Forge's reach attribute is registered after the items
            ImmutableMultimap.Builder<Attribute, AttributeModifier> b = ImmutableMultimap.builder();
            // Without this copy, the main hand would carry only the reach modifier and lose the
            // sword's own.
            b.putAll(super.m_7167_(EquipmentSlot.MAINHAND));
            b.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(REACH_ID,
                    "Glaive reach", 1.5, AttributeModifier.Operation.ADDITION));
            return b.build();
        });
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        // Every other slot returns the sword's modifiers unchanged.
        return slot == EquipmentSlot.MAINHAND ? withReach.get() : super.m_7167_(slot);
    }

    // Combat --------------------------------------------------------------------------------------

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        if (attacker.m_9236_() instanceof ServerLevel sl) {
            attacker.m_5634_(2.5f);
            target.m_7292_(new MobEffectInstance(ModEffects.GREEN_FIRE.get(), 40, 0));
            sl.m_8767_(VIOLET, target.m_20185_(), target.m_20227_(0.6), target.m_20189_(),
                    10, 0.35, 0.4, 0.35, 0);

            // Combo state lives in the stack's NBT.
            var tag = stack.m_41784_();
            // The combo is kept on the stack, not per target, so hits on different targets chain.
            // Example with a stored count of 0: hits at t=100, 140 and 190 have gaps of 40 and 50,
            // giving counts 1, 2, 3 and a rift.
            int count = tag.m_128451_("EclipseCombo") + 1;
            long now = sl.m_46467_();
            long last = tag.m_128454_("EclipseLast");
            // Strict >, so a gap of exactly 60 ticks still continues the combo, while 61 restarts
            // at 1.
            if (now - last > 60) count = 1; // outside the combo window, reset
            tag.m_128356_("EclipseLast", now);

            if (count >= 3) {
                // Reset to 0, so the hit after a rift starts a new combo at 1.
                count = 0;
                rift(sl, target, attacker);
            }
            tag.m_128405_("EclipseCombo", count);
        }
        // The parent's result is still returned after the effects above.
        return super.m_7579_(stack, target, attacker);
    }

    /** AoE rift — 3-block pulse around the target with i-frames reset, 8 damage, an effect + outward knock. */
    private static void rift(ServerLevel sl, LivingEntity target, LivingEntity attacker) {
        // The struck target lies inside its own box and passes the filter unless it is a player or
        // an ally, so it is caught by the rift too.
        Vec3 c = target.m_20182_();
        for (LivingEntity e : sl.m_6443_(LivingEntity.class, target.m_20191_().m_82400_(3),
                en -> en != attacker && en.m_6084_() && !(en instanceof Player) && !en.m_7307_(attacker))) {
            // Zeroed before the damage, so a target hit a moment earlier still takes the 8.
            e.f_19802_ = 0;
            e.m_6469_(attacker.m_269291_().m_269104_(attacker, attacker), 8f);
            e.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 80, 1));
            // Outward knock with a small upward component so the rift "lifts" the swarm.
            Vec3 kb = e.m_20182_().m_82546_(c).m_82541_().m_82490_(0.6);
            // The horizontal push is 0.6 long, pointing away from the rift centre. The upward part
            // is a fixed 0.25.
            e.m_5997_(kb.f_82479_, 0.25, kb.f_82481_);
        }
        // Two-tone particle ring — violet outer ring + cyan inner ring.
        for (int i = 0; i < 36; i++) {
            // 36 steps of 10 degrees. The violet ring sits at radius 2.6 and the cyan ring at 1.6.
            double a = i * Math.PI * 2 / 36;
            sl.m_8767_(VIOLET, c.f_82479_ + Math.cos(a) * 2.6, c.f_82480_ + 0.2, c.f_82481_ + Math.sin(a) * 2.6,
                    1, 0, 0.05, 0, 0);
            sl.m_8767_(CYAN, c.f_82479_ + Math.cos(a) * 1.6, c.f_82480_ + 0.4, c.f_82481_ + Math.sin(a) * 1.6,
                    1, 0, 0.05, 0, 0);
        }
        sl.m_8767_(ParticleTypes.f_123789_, c.f_82479_, c.f_82480_ + 1, c.f_82481_, 60, 0.4, 0.6, 0.4, 0.6);
        sl.m_8767_(ParticleTypes.f_235902_, c.f_82479_, c.f_82480_ + 1, c.f_82481_, 1, 0, 0, 0, 0);
        sl.m_6263_(null, c.f_82479_, c.f_82480_, c.f_82481_, SoundEvents.f_276532_,
                SoundSource.PLAYERS, 1.2f, 0.6f);
        sl.m_6263_(null, c.f_82479_, c.f_82480_, c.f_82481_, SoundEvents.f_11893_,
                SoundSource.PLAYERS, 0.8f, 1.6f);
    }

    // Right-click orb ----------------------------------------------------------------------------

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (level instanceof ServerLevel sl) {
            Vec3 from = player.m_146892_();
            Vec3 look = player.m_20154_();
            Vec3 to = from.m_82549_(look.m_82490_(RANGE));
            var hit = level.m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER,
                    ClipContext.Fluid.NONE, player));
            // On a block hit, the spawn is pulled 1.2 blocks back along the look, toward the
            // player. It is then raised by 1 below.
            Vec3 spawn = hit.m_6662_() == HitResult.Type.MISS ? to : hit.m_82450_().m_82546_(look.m_82490_(1.2));
            sl.m_7967_(new EclipseOrb(sl, spawn.m_82520_(0, 1, 0), player));
            // Small violet puff just in front of the player's eyes so they see the cast.
            sl.m_8767_(VIOLET, from.f_82479_ + look.f_82479_, from.f_82480_ + look.f_82480_ - 0.2, from.f_82481_ + look.f_82481_,
                    16, 0.2, 0.2, 0.2, 0);
            sl.m_5594_(null, player.m_20183_(),
                    SoundEvents.f_12049_,
                    SoundSource.PLAYERS, 1f, 0.7f);
            // 2 durability per cast, taken only in the server branch.
            stack.m_41622_(2, player, p -> p.m_21190_(hand));
        }
        // 240 ticks is 12 s, set on both sides.
        player.m_36335_().m_41524_(this, COOLDOWN);
        player.m_21011_(hand, true);
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    // Tooltip ------------------------------------------------------------------------------------

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.valvilor.eclipse_glaive")
                .m_130940_(ChatFormatting.DARK_PURPLE));
        tooltip.add(Component.m_237115_("tooltip.valvilor.eclipse_glaive.combo")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.valvilor.eclipse_glaive.use")
                .m_130940_(ChatFormatting.GRAY));
    }
}
