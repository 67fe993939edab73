package com.valvilor.event;

import com.valvilor.item.NidhoggrArmorItem;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.FrostWalkerEnchantment;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Full-set effects of the Nidhoggr armour: immunity to slowness, frost
 * walking, and the {@link #frostNova Frost Nova}, which goes off when a hit
 * leaves the wearer below 35 % health, damaging, freezing, slowing and
 * pushing back every nearby mob. Attackers close by are slowed and frozen.
 */
@Mod.EventBusSubscriber(modid = "valvilor")
public class NidhoggrArmorEvents {

    /**
     * Persistent-data key holding the game time of the wearer's last Nova. A stored 0 counts as
     * never fired.
     */
    public static final String NOVA_KEY = "valvilor_frost_nova";
    /** One Nova per minute on the game clock. */
    public static final int NOVA_COOLDOWN = 1200;

    /** Full set makes the wearer immune to Slowness. */
    @SubscribeEvent
    public static void onEffect(MobEffectEvent.Applicable event) {
        // Only Slowness is refused. Every other effect still applies to a full-set wearer.
        if (event.getEffectInstance().m_19544_() == MobEffects.f_19597_ && NidhoggrArmorItem.fullSet(event.getEntity())) {
            // DENY stops the effect from being applied at all, rather than removing it afterwards.
            event.setResult(Event.Result.DENY);
        }
    }

    /** Full set freezes water underfoot like Frost Walker II. */
    @SubscribeEvent
    public static void onTick(LivingEvent.LivingTickEvent event) {
        LivingEntity e = event.getEntity();
        // Runs only for players, only on the server, only while on the ground, and only every
        // second tick.
        if (!(e instanceof Player) || e.m_9236_().f_46443_ || !e.m_20096_() || e.f_19797_ % 2 != 0) return;
        if (!NidhoggrArmorItem.fullSet(e)) return;
        // The level argument of 2 gives the Frost Walker II freezing radius.
        FrostWalkerEnchantment.m_45018_(e, e.m_9236_(), e.m_20183_(), 2);
    }

    /**
     * Fired right before damage lands. Two jobs: answer a hit that leaves the
     * wearer alive but below 35 % health with the Nova, and slow and freeze
     * any living attacker within six blocks.
     */
    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {
        LivingEntity victim = event.getEntity();
        // Client-side hurts are ignored, and so is a wearer without the full set.
        if (!(victim.m_9236_() instanceof ServerLevel level) || !NidhoggrArmorItem.fullSet(victim)) return;
        // Example: max health 20 gives a threshold of 7. At 12 health, a hit of 6 leaves 6 and
        // sets the Nova off. A killing hit (after ≤ 0) never does.
        float afterHealth = victim.m_21223_() - event.getAmount();
        // A hit that drops them below 35 % sets the Nova off.
        if (afterHealth > 0 && afterHealth < victim.m_21233_() * 0.35F) frostNova(level, victim);
        // Any attacker within six blocks is slowed and frozen.
        if (event.getSource().m_7639_() instanceof LivingEntity attacker && attacker != victim
                && attacker.m_20280_(victim) < 6 * 6) {
            // Slowness III for 4 seconds.
            attacker.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 80, 2));
            // Pushes frozen ticks 100 past the full-freeze threshold. Max keeps any longer freeze
            // already in place.
            attacker.m_146917_(Math.max(attacker.m_146888_(), attacker.m_146891_() + 100));
            level.m_8767_(ParticleTypes.f_175821_, attacker.m_20185_(), attacker.m_20227_(0.6), attacker.m_20189_(),
                    14, 0.3, 0.5, 0.3, 0.02);
        }
    }

    private static void frostNova(ServerLevel level, LivingEntity owner) {
        long now = level.m_46467_();
        long last = owner.getPersistentData().m_128454_(NOVA_KEY);
        // Skips while under a minute has passed since the last Nova. Example: last 5000, now 5600
        // is skipped; now 6200 fires. If the clock is now behind the stored time, the Nova fires.
        if (last != 0 && now - last < NOVA_COOLDOWN && now >= last) return;
        // The time is stamped before any effect, so the cooldown runs even if no target is hit.
        owner.getPersistentData().m_128356_(NOVA_KEY, now);

        double r = 6.0;
        for (LivingEntity target : level.m_45976_(LivingEntity.class, owner.m_20191_().m_82400_(r))) {
            // The box is a cube. The squared-distance check trims it to a 6-block sphere.
            if (target == owner || target.m_20280_(owner) > r * r) continue;
            // Allies, the wearer's own pets and creative or spectating players
            // are spared.
            if (target.m_7307_(owner)) continue;
            // Only tamed pets whose owner is the wearer are spared. Other players' pets are hit.
            if (target instanceof TamableAnimal pet && pet.m_21824_() && owner.m_20148_().equals(pet.m_21805_())) continue;
            if (target instanceof Player p && (p.m_7500_() || p.m_5833_())) continue;

            // 6 damage, three hearts.
            target.m_6469_(level.m_269111_().m_269109_(), 6.0F); // the dragon's cold clap
            // Frozen 160 ticks past the threshold, deeper than the 100 given to attackers.
            target.m_146917_(Math.max(target.m_146888_(), target.m_146891_() + 160));
            // Slowness IV for 5 seconds.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 3));
            // Horizontal push away from the wearer at length 1.2. A target at the same x/z
            // normalises to zero and gets only the upward lift.
            Vec3 shove = target.m_20182_().m_82546_(owner.m_20182_()).m_82542_(1, 0, 1).m_82541_().m_82490_(1.2);
            target.m_5997_(shove.f_82479_, 0.45, shove.f_82481_);
            // Marks the motion change to be sent to clients so the shove is visible.
            target.f_19864_ = true;
        }
        // The wearer gets a brief resistance boost.
        owner.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 1));

        // A ring of particles flung outward around the wearer, plus a burst at their middle.
        for (int i = 0; i < 48; i++) {
            // 48 evenly spaced angles, 7.5° apart. Count 0 makes the offset arguments a direction,
            // scaled by speed 0.6.
            double angle = (i / 48.0) * Math.PI * 2;
            level.m_8767_(ParticleTypes.f_175821_, owner.m_20185_() + Math.cos(angle) * 1.2, owner.m_20227_(0.4),
                    owner.m_20189_() + Math.sin(angle) * 1.2, 0, Math.cos(angle), 0.05, Math.sin(angle), 0.6);
        }
        level.m_8767_(ParticleTypes.f_123754_, owner.m_20185_(), owner.m_20227_(0.5), owner.m_20189_(),
                40, 1.5, 0.6, 1.5, 0.1);
        level.m_5594_(null, owner.m_20183_(), SoundEvents.f_11983_, SoundSource.PLAYERS, 1.2F, 0.6F);
        level.m_5594_(null, owner.m_20183_(), SoundEvents.f_144200_, SoundSource.PLAYERS, 1.5F, 0.8F);
        if (owner instanceof Player p) {
            // true shows the message in the action bar, not in chat.
            p.m_5661_(Component.m_237115_("message.valvilor.frost_nova"), true);
        }
    }
}
