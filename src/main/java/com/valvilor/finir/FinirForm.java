/*
 * Runs a timed transformation for players wearing four FinirArmorItem pieces, keeping all of its
 * state in the player's persistent data tag: ticks left, re-entry lockout time, ability cooldowns
 * and the live pounce window. toggle starts the form and applies the attribute modifiers. Each
 * tick call counts the time down by one, re-applies the modifiers, refreshes effects and checks
 * the pounce hitbox, then hands off to end once time runs out or the set is broken. end removes
 * the modifiers, clamps health and sets the lockout. pounce and howl act only while the form is
 * active, and sync tells clients the state and the animation to play.
 */
package com.valvilor.finir;

import com.valvilor.item.FinirArmorItem;
import com.valvilor.network.FinirSyncPacket;
import com.valvilor.network.ModNetwork;
import com.valvilor.registry.ModEnchantments;
import com.valvilor.registry.ModSounds;

import java.util.Iterator;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.RegistryObject;

/**
 * The Finir form, available with the full Finir armour set:
 * <ul>
 *   <li><b>Transformation</b> — a timed form of 1.5 min plus 10 s per Wild
 *       Moon level, with attribute boosts and a countdown in the action
 *       bar.</li>
 *   <li><b>Pounce</b> — lunge forward and bite the first enemy touched.</li>
 *   <li><b>Howl</b> — strength and speed for nearby players, weakness and
 *       slowness for nearby enemies within 12 blocks.</li>
 * </ul>
 * A two-minute re-entry lockout follows the form.
 */
public final class FinirForm {

    /** Persisted ticks the transformation has left. */
    public static final String TIME = "ValvilorFinirForm";
    /** Game time until which the form can't be entered again. */
    public static final String COOLDOWN = "ValvilorFinirCd";
    /**
     * Both keys hold the game time until which that ability is locked, written as now plus
     * POUNCE_CD or HOWL_CD.
     */
    public static final String POUNCE = "ValvilorFinirPounceCd";
    public static final String HOWL = "ValvilorFinirHowlCd";
    /** Ticks of the pounce hitbox still live. */
    public static final String LEAP = "ValvilorFinirLeap";

    /**
     * All durations are in ticks at 20 per second; for example, two Wild Moon levels give 1800 + 2
     * * 200 = 2200 ticks, or 110 s.
     */
    public static final int BASE_TIME = 20 * 90;      // 1.5 min
    public static final int PER_LEVEL = 20 * 10;      // Wild Moon: +10 s
    /**
     * end adds this to the current game time, so a form ending at game time 10000 can be entered
     * again from 12400.
     */
    public static final int RECHARGE = 20 * 120;      // lockout after the form ends
    public static final int POUNCE_CD = 20 * 3;
    public static final int HOWL_CD = 20 * 20;

    // animation codes synced to trackers
    public static final byte ANIM_NONE = 0;
    /**
     * These codes travel in FinirSyncPacket; toggle sends ANIM_HOWL on start and end sends
     * ANIM_NONE.
     */
    public static final byte ANIM_POUNCE = 1;
    public static final byte ANIM_HOWL = 2;

    /**
     * Each row holds an attribute, an amount and an operation, and the row index seeds the
     * modifier id, so reordering rows would change which attribute each id is looked up and
     * removed on.
     */
    private static final Object[][] MODS = {
            {Attributes.f_22279_, 0.25D, AttributeModifier.Operation.MULTIPLY_BASE},
            {Attributes.f_22281_, 4.0D, AttributeModifier.Operation.ADDITION},
            {Attributes.f_22284_, 4.0D, AttributeModifier.Operation.ADDITION},
            {Attributes.f_22276_, 8.0D, AttributeModifier.Operation.ADDITION},
            {Attributes.f_22278_, 0.2D, AttributeModifier.Operation.ADDITION}
    };

    private FinirForm() {}

    /** Modifier ids are deterministic per slot so they can be found again for removal. */
    private static UUID uuid(int i) {
        // A name-based UUID from a fixed string, so the same index yields the same id after a
        // restart.
        return UUID.nameUUIDFromBytes(("valvilor:finir_form/" + i).getBytes());
    }

    public static boolean fullSet(LivingEntity e) {
        // Only the four armour slots are checked, and an empty slot fails like any other item.
        for (EquipmentSlot s : new EquipmentSlot[]{
                EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
            if (!(e.m_6844_(s).m_41720_() instanceof FinirArmorItem)) return false;
        }
        return true;
    }

    /** Summed level of one Finir enchantment across the worn armour. */
    public static int levels(LivingEntity e, RegistryObject<Enchantment> ench) {
        int total = 0;
        // Levels add up across pieces, so level 2 boots and a level 1 helmet give 3.
        for (ItemStack stack : e.m_6168_()) {
            total += ModEnchantments.level(ench, stack);
        }
        return total;
    }

    public static boolean active(Player p) {
        return p.getPersistentData().m_128451_(TIME) > 0;
    }

    /** +25 % damage while transformed, +8 % per Frost Fangs level. */
    public static float damageMultiplier(Player p) {
        // For example, two Frost Fangs levels give 1.25 + 0.16 = 1.41.
        return 1.25f + 0.08f * levels(p, ModEnchantments.FROST_FANGS);
    }

    // ------------------------------------------------------------------
    // Transformation
    // ------------------------------------------------------------------

    public static void toggle(ServerPlayer p) {
        CompoundTag data = p.getPersistentData();
        // A call while the form is active does nothing, so there is no manual early exit here.
        if (active(p)) return; // it ends by itself
        if (!fullSet(p)) {
            p.m_5661_(Component.m_237115_("message.valvilor.finir.need_set").m_130940_(ChatFormatting.GRAY), true);
            return;
        }
        long now = p.m_9236_().m_46467_();
        long cd = data.m_128454_(COOLDOWN);
        // Creative players skip the lockout.
        if (cd > now && !p.m_7500_()) {
            // Adding 19 before dividing rounds the remaining ticks up to whole seconds: 21 ticks
            // show 2 and 20 ticks show 1.
            p.m_5661_(Component.m_237110_("message.valvilor.finir.recharging", (cd - now + 19) / 20)
                    .m_130940_(ChatFormatting.GRAY), true);
            return;
        }

        int time = BASE_TIME + PER_LEVEL * levels(p, ModEnchantments.WILD_MOON);
        data.m_128405_(TIME, time);
        applyModifiers(p);
        // This comes after applyModifiers, so any raised maximum health from MODS is already in
        // place when the new health is set.
        p.m_21153_(p.m_21223_() + 8f); // the form's vigour

        ServerLevel level = p.m_284548_();
        level.m_5594_(null, p.m_20183_(), ModSounds.FINIR_TRANSFORM.get(), SoundSource.PLAYERS, 2.0f, 1.0f);
        level.m_8767_(ParticleTypes.f_175821_, p.m_20185_(), p.m_20186_() + 1, p.m_20189_(), 80, 0.6, 1.0, 0.6, 0.08);
        level.m_8767_(ParticleTypes.f_123796_, p.m_20185_(), p.m_20186_() + 1, p.m_20189_(), 30, 0.5, 0.8, 0.5, 0.05);

        p.m_5661_(Component.m_237110_("message.valvilor.finir.start", time / 20)
                .m_130940_(ChatFormatting.AQUA), true);
        sync(p, ANIM_HOWL);
    }

    public static void end(ServerPlayer p, boolean early) {
        CompoundTag data = p.getPersistentData();
        // This guard lets end run only once per form; a second call does not push the lockout back
        // or resend sync.
        if (data.m_128451_(TIME) <= 0) return;
        data.m_128405_(TIME, 0);
        // The lockout counts from the moment the form ends, whether it ended early or on time.
        data.m_128356_(COOLDOWN, p.m_9236_().m_46467_() + RECHARGE);
        removeModifiers(p);
        // After the modifiers are gone, any health above the restored maximum is cut back down.
        if (p.m_21223_() > p.m_21233_()) p.m_21153_(p.m_21233_());

        p.m_284548_().m_8767_(ParticleTypes.f_175821_, p.m_20185_(), p.m_20186_() + 1, p.m_20189_(), 40, 0.5, 0.8, 0.5, 0.05);
        p.m_5661_(Component.m_237115_("message.valvilor.finir.end").m_130940_(ChatFormatting.GRAY), true);
        sync(p, ANIM_NONE);
    }

    public static void applyModifiers(Player p) {
        for (int i = 0; i < MODS.length; i++) {
            AttributeInstance inst = p.m_21051_((Attribute) MODS[i][0]);
            // An attribute the player lacks, or one already carrying this id, is skipped, so the
            // per-tick calls never stack copies.
            if (inst == null || inst.m_22111_(uuid(i)) != null) continue;
            inst.m_22118_(new AttributeModifier(uuid(i), "Finir form",
                    (double) MODS[i][1], (AttributeModifier.Operation) MODS[i][2]));
        }
    }

    public static void removeModifiers(Player p) {
        for (int i = 0; i < MODS.length; i++) {
            AttributeInstance inst = p.m_21051_((Attribute) MODS[i][0]);
            // Removal uses the same per-row id that applyModifiers gave.
            if (inst != null) inst.m_22120_(uuid(i));
        }
    }

    public static void sync(ServerPlayer p, byte anim) {
        // The packet reaches the player and every client tracking them, carrying the entity id,
        // the current active(p) result and the animation code.
        ModNetwork.CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> p),
                new FinirSyncPacket(p.m_19879_(), active(p), anim));
    }

    // ------------------------------------------------------------------
    // Periodic maintenance
    // ------------------------------------------------------------------

    public static void tick(ServerPlayer p) {
        CompoundTag data = p.getPersistentData();
        int time = data.m_128451_(TIME);
        if (time <= 0) return;

        // Taking off any piece, or dying, ends the form before the countdown does.
        if (!fullSet(p) || !p.m_6084_()) {
            end(p, true);
            return;
        }

        // At 1 the next decrement would reach 0, so end runs instead; writing 0 here would make
        // end's guard return early and skip the lockout and modifier removal.
        if (time == 1) { // just elapsed
            end(p, false);
            return;
        }
        data.m_128405_(TIME, time - 1);
        // Re-applying every tick is cheap because applyModifiers skips ids already present.
        applyModifiers(p); // re-apply if something cleared them
        p.m_146917_(0); // the form shrugs off freezing

        // Effects are refreshed every 20 ticks with durations longer than that gap, so they don't
        // lapse between refreshes.
        if (p.f_19797_ % 20 == 0) {
            // night vision and jump boost while transformed
            p.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 260, 0, true, false, true));
            p.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 40, 1, true, false, true));
            // Seconds are floored from the ticks left after this tick's decrement: 219 ticks show
            // 10, which already turns red.
            int sec = (time - 1) / 20;
            ChatFormatting color = sec <= 10 ? ChatFormatting.RED : ChatFormatting.AQUA;
            p.m_5661_(Component.m_237110_("message.valvilor.finir.time", sec).m_130940_(color), true);
        }

        // pounce hitbox
        int leap = data.m_128451_(LEAP);
        // pounce sets LEAP to 20, so the bite window lasts at most 20 ticks.
        if (leap > 0) {
            data.m_128405_(LEAP, leap - 1);
            // The search box is the player's box grown by 1.2 blocks, leaving out the player, dead
            // entities and allies; only the first entity returned is bitten.
            Iterator<LivingEntity> bite = p.m_9236_().m_6443_(LivingEntity.class,
                    p.m_20191_().m_82400_(1.2), e -> e != p && e.m_6084_() && !e.m_7307_(p))
                    .iterator();
            if (bite.hasNext()) {
                LivingEntity e = bite.next();
                // Damage is 1.5 times the attack attribute, and slowness and knockback follow only
                // when the hurt call succeeds.
                if (e.m_6469_(p.m_269291_().m_269075_(p),
                        (float) p.m_21133_(Attributes.f_22281_) * 1.5f)) { // the form's multiplier is applied on hurt
                    e.m_147207_(new MobEffectInstance(MobEffects.f_19597_, 80, 2), p);
                    e.m_147240_(0.8, p.m_20185_() - e.m_20185_(), p.m_20189_() - e.m_20189_());
                }
                // Clearing LEAP after any contact allows one bite per pounce, even when the hurt
                // call was refused.
                data.m_128405_(LEAP, 0);
            }
        }

        if (p.f_19797_ % 3 == 0) {
            p.m_284548_().m_8767_(ParticleTypes.f_175821_, p.m_20185_(), p.m_20186_() + 1.8, p.m_20189_(),
                    1, 0.3, 0.2, 0.3, 0);
        }
    }

    // ------------------------------------------------------------------
    // Abilities (server side)
    // ------------------------------------------------------------------

    /** Pounce forward and bite. */
    public static void pounce(ServerPlayer p) {
        if (!active(p)) return;
        CompoundTag data = p.getPersistentData();
        long now = p.m_9236_().m_46467_();
        // While on cooldown the pounce is ignored silently, unlike howl, which reports the seconds
        // left.
        if (data.m_128454_(POUNCE) > now) return;
        data.m_128356_(POUNCE, now + POUNCE_CD);

        Vec3 look = p.m_20154_();
        // The vertical push is at least 0.45, so a level or downward look still lifts the player;
        // looking straight ahead gives max(0.45, 0.4) = 0.45.
        p.m_20334_(look.f_82479_ * 1.5, Math.max(0.45, look.f_82480_ * 0.8 + 0.4), look.f_82481_ * 1.5);
        p.f_19864_ = true;
        p.f_19789_ = 0;
        // Opens the bite window that tick checks and counts down.
        data.m_128405_(LEAP, 20);

        p.m_284548_().m_5594_(null, p.m_20183_(), ModSounds.FINIR_GROWL.get(), SoundSource.PLAYERS, 1.2f, 1.2f);
        sync(p, ANIM_POUNCE);
    }

    /** The howl: buffs nearby players and weakens nearby enemies. */
    public static void howl(ServerPlayer p) {
        if (!active(p)) return;
        CompoundTag data = p.getPersistentData();
        long now = p.m_9236_().m_46467_();
        // The seconds left are rounded up the same way as toggle's lockout message.
        if (data.m_128454_(HOWL) > now) {
            p.m_5661_(Component.m_237110_("message.valvilor.finir.howl_cd",
                    (data.m_128454_(HOWL) - now + 19) / 20).m_130940_(ChatFormatting.GRAY), true);
            return;
        }
        data.m_128356_(HOWL, now + HOWL_CD);

        ServerLevel level = p.m_284548_();
        level.m_5594_(null, p.m_20183_(), ModSounds.FINIR_HOWL.get(), SoundSource.PLAYERS, 3.0f, 1.1f);
        level.m_5594_(null, p.m_20183_(), ModSounds.FINIR_HOWL.get(), SoundSource.PLAYERS, 2.0f, 1.0f);

        // Every living entity within 12 blocks is visited; players get the buffs whatever their
        // team, and entities that are neither players nor Enemy are left untouched.
        for (LivingEntity e : level.m_6443_(LivingEntity.class,
                p.m_20191_().m_82400_(12.0), e -> e != p && e.m_6084_())) {
            if (e instanceof Player ally) {
                ally.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 240, 0));
                ally.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 240, 0));
            } else if (e instanceof Enemy) {
                e.m_147207_(new MobEffectInstance(MobEffects.f_19613_, 160, 1), p);
                e.m_147207_(new MobEffectInstance(MobEffects.f_19597_, 160, 1), p);
            }
        }
        // The howler gets only the first of the two buffs given to other players.
        p.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 240, 0));

        level.m_8767_(ParticleTypes.f_175821_, p.m_20185_(), p.m_20186_() + 2, p.m_20189_(), 60, 1.0, 0.5, 1.0, 0.15);
        sync(p, ANIM_HOWL);
    }
}
