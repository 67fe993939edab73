/*
 * Turns runes socketed in items into gameplay effects through Forge event handlers, reading rune
 * counts through RuneData's count, worn, total and runes calls. Passive effects come from
 * attribute modifiers in the item's own slot, break-speed scaling, extra ore loot, hurt-amount
 * changes, healing on kills, and effects refreshed once a second for worn runes and set totals. On
 * a sneaking main-hand right-click, onUse groups the item's runes by type, calls activate once per
 * type with its count, then puts the item on a single cooldown. The dust, burst and ring helpers
 * draw particles in each rune's color.
 */
package com.valvilor.rune;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.Tags;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

@Mod.EventBusSubscriber(modid = "valvilor")
public class RuneEvents {

    private static final EquipmentSlot[] ARMOR =
            { EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET };

    /**
     * Builds a name-based UUID from the rune id and slot name, so the same rune in the same slot
     * gets the same modifier id on every query and every run, and different runes or slots get
     * different ids.
     */
    private static UUID uuid(Rune rune, EquipmentSlot slot) {
        return UUID.nameUUIDFromBytes(
                ("valvilor:rune/" + rune.id + "/" + slot.m_20751_()).getBytes(StandardCharsets.UTF_8));
    }

    private static void mod(ItemAttributeModifierEvent event, Rune rune, net.minecraft.world.entity.ai.attributes.Attribute attr,
                            double amount, AttributeModifier.Operation op) {
        // Takes the slot from the event, so the id depends on the slot being queried; one modifier
        // per rune type is enough because onAttributes folds duplicates into the amount.
        event.addModifier(attr, new AttributeModifier(uuid(rune, event.getSlotType()),
                "Valvilor rune " + rune.id, amount, op));
    }

    @SubscribeEvent
    public static void onAttributes(ItemAttributeModifierEvent event) {
        ItemStack stack = event.getItemStack();
        // Items that cannot hold runes, or hold none, add no modifiers.
        if (!RuneData.canSocket(stack)) return;
        List<Rune> runes = RuneData.runes(stack);
        if (runes.isEmpty()) return;

        // Modifiers only apply in the item's natural slot: the armor's own slot from m_40402_, and
        // the main hand for everything else. An armor piece held in the hand, or a weapon in the
        // offhand, gets nothing.
        boolean armor = stack.m_41720_() instanceof ArmorItem;
        EquipmentSlot natural = armor ? ((ArmorItem) stack.m_41720_()).m_40402_() : EquipmentSlot.MAINHAND;
        if (event.getSlotType() != natural) return;

        // Loops over the rune types rather than the socket list, so each type adds at most one
        // modifier scaled by its count n; looping over the sockets would add several modifiers
        // with the same UUID.
        for (Rune r : Rune.values()) {
            int n = RuneData.count(stack, r);
            if (n == 0) continue;
            if (armor) {
                switch (r) {
                    // Flat bonus of 2 per rune, so two URUZ on one armor piece add 4.0.
                    case URUZ -> mod(event, r, Attributes.f_22276_, 2.0 * n, AttributeModifier.Operation.ADDITION);
                    // MULTIPLY_BASE scales from the attribute's base value: three RAIDHO add 0.12,
                    // which is 12% of the base.
                    case RAIDHO ->
                            mod(event, r, Attributes.f_22279_, 0.04 * n, AttributeModifier.Operation.MULTIPLY_BASE);
                    case TIWAZ ->
                            mod(event, r, Attributes.f_22284_, 1.0 * n, AttributeModifier.Operation.ADDITION);
                    case ALGIZ ->
                            mod(event, r, Attributes.f_22278_, 0.1 * n, AttributeModifier.Operation.ADDITION);
                    case FEHU ->
                            mod(event, r, Attributes.f_22286_, 1.0 * n, AttributeModifier.Operation.ADDITION);
                    // The other rune types have no armor attribute.
                    default -> {
                    }
                }
            } else if (r == Rune.URUZ) {
                // Non-armor items only get the URUZ bonus: two runes add 3.0.
                mod(event, r, Attributes.f_22281_, 1.5 * n, AttributeModifier.Operation.ADDITION);
            }
        }
    }

    /**
     * Multiplies the speed that earlier handlers have already set. RAIDHO adds 10% per rune and
     * LAGUZ adds 50% per rune, but only while the m_204029_ fluid check passes. For example, a
     * speed of 8 with 2 RAIDHO becomes 9.6, and 1 LAGUZ in that fluid raises it to 14.4.
     */
    @SubscribeEvent
    public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        ItemStack tool = event.getEntity().m_21205_();
        int raidho = RuneData.count(tool, Rune.RAIDHO);
        int laguz = RuneData.count(tool, Rune.LAGUZ);
        float speed = event.getNewSpeed();
        if (raidho > 0) speed *= 1.0F + 0.10F * raidho;
        if (laguz > 0 && event.getEntity().m_204029_(FluidTags.f_13131_)) speed *= 1.0F + 0.50F * laguz;
        event.setNewSpeed(speed);
    }

    @SubscribeEvent
    public static void onBreak(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        // No effect without a player, when m_7500_ is true, or on a level that is not a
        // ServerLevel.
        if (player == null || player.m_7500_()) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        BlockState state = event.getState();
        ItemStack tool = player.m_21205_();
        int fehu = RuneData.count(tool, Rune.FEHU);
        // Needs at least one FEHU, a block in the ores tag, and m_36298_ passing for the state; a
        // tool carrying any level of the f_44985_ enchantment is also excluded.
        if (fehu <= 0 || !state.m_204336_(Tags.Blocks.ORES) || !player.m_36298_(state)) return;
        if (EnchantmentHelper.m_44843_(Enchantments.f_44985_, tool) > 0) return;
        BlockPos pos = event.getPos();
        // Chance to drop the ore's loot a second time
        if (level.f_46441_.m_188501_() < 0.08F * fehu) {
            // Recomputes the loot from the state, the block entity at pos, the player and the
            // tool, then spawns each stack at pos. These stacks are separate from the block's
            // normal drops.
            for (ItemStack drop : Block.m_49874_(state, level, pos, level.m_7702_(pos), player, tool)) {
                Block.m_49840_(level, pos, drop);
            }
            burst(level, Vec3.m_82512_(pos), Rune.FEHU, 10, 0.4);
        }
    }

    /**
     * LOW priority makes this run after normal-priority handlers, so its multipliers act on an
     * amount they have already changed.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onHurt(LivingHurtEvent event) {
        LivingEntity victim = event.getEntity();
        if (victim.m_9236_().f_46443_) return;

        // Attacker bonuses only apply when the direct entity is the causing LivingEntity, which
        // leaves out hits such as projectiles, and when the damage type is not f_268440_.
        if (event.getSource().m_7640_() instanceof LivingEntity attacker
                && event.getSource().m_7639_() == attacker && !event.getSource().m_276093_(DamageTypes.f_268440_)) {
            ItemStack weapon = attacker.m_21205_();
            int isa = RuneData.count(weapon, Rune.ISA);
            if (isa > 0) {
                // Amplifier 1 for 20 + 20·n ticks: two ISA runes give 60 ticks.
                victim.m_147207_(new MobEffectInstance(MobEffects.f_19597_, 20 + 20 * isa, 1), attacker);
            }
            int sowilo = RuneData.count(weapon, Rune.SOWILO);
            // The flat SOWILO bonus is added before the TIWAZ multiplier, so it gets multiplied
            // too. For example, 6 damage with 1 SOWILO against the f_21641_ mob type becomes 9,
            // and 2 TIWAZ raise it to 10.44.
            if (sowilo > 0 && victim.m_6336_() == MobType.f_21641_) {
                event.setAmount(event.getAmount() + 3.0F * sowilo);
            }
            int tiwaz = RuneData.count(weapon, Rune.TIWAZ);
            if (tiwaz > 0) {
                event.setAmount(event.getAmount() * (1.0F + 0.08F * tiwaz));
            }

            int isaArmor = RuneData.worn(victim, Rune.ISA);
            // Chance is 0.1 per worn ISA rune, capped at 0.8 from eight runes upward; four runes
            // give 0.4.
            if (isaArmor > 0 && victim.m_217043_().m_188501_() < Math.min(0.8F, 0.1F * isaArmor)) {
                attacker.m_147207_(new MobEffectInstance(MobEffects.f_19597_, 60, 1), victim);
                // Raises the attacker's m_146891_ value by 40, but not past m_146888_ plus 60.
                attacker.m_146917_(Math.min(attacker.m_146891_() + 40,
                        attacker.m_146888_() + 60));
                burst((ServerLevel) victim.m_9236_(), attacker.m_20182_().m_82520_(0, 1, 0),
                        Rune.ISA, 8, 0.4);
            }
        }

        // Reads ALGIZ from the victim's m_21205_ item, not its armor. The reduction applies to
        // every damage source and comes after the attacker bonuses: 10 damage with two runes
        // becomes 9.
        int algiz = RuneData.count(victim.m_21205_(), Rune.ALGIZ);
        if (algiz > 0) {
            event.setAmount(event.getAmount() * (1.0F - 0.05F * algiz));
        }
    }

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        // Uses the causing entity, so kills through a projectile count as well.
        if (!(event.getSource().m_7639_() instanceof LivingEntity killer)) return;
        if (killer.m_9236_().f_46443_) return;
        int berkana = RuneData.count(killer.m_21205_(), Rune.BERKANA);
        if (berkana > 0) {
            // Heals 2 per BERKANA rune on the killer's m_21205_ item.
            killer.m_5634_(2.0F * berkana);
            burst((ServerLevel) killer.m_9236_(), killer.m_20182_().m_82520_(0, 1, 0),
                    Rune.BERKANA, 6, 0.3);
        }
    }

    // Reapplies an ambient effect shortly before it runs out, never downgrading a stronger one
    private static void keep(Player p, MobEffect effect, int amplifier) {
        // Returns early if a stronger amplifier is already active. With the same amplifier it
        // waits until 40 or fewer ticks remain (220 for f_19611_), then reapplies for 80 (260)
        // ticks. Called every 20 ticks, an effect at 35 ticks is refreshed to 80 before it ends.
        MobEffectInstance cur = p.m_21124_(effect);
        boolean nightVision = effect == MobEffects.f_19611_;
        if (cur != null && cur.m_19564_() > amplifier) return;
        if (cur != null && cur.m_19564_() == amplifier && cur.m_19557_() > (nightVision ? 220 : 40)) return;
        p.m_7292_(new MobEffectInstance(effect, nightVision ? 260 : 80, amplifier, true, false, true));
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs in the END phase only, and on a skipped-f_46443_ level only when f_19797_ is a
        // multiple of 20, so every check below fires once per 20 ticks.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.m_9236_().f_46443_ || event.player.f_19797_ % 20 != 0) return;
        Player p = event.player;

        if (RuneData.worn(p, Rune.SOWILO) > 0) keep(p, MobEffects.f_19611_, 0);
        int berkana = RuneData.worn(p, Rune.BERKANA);
        // 120 is a multiple of 20, so this fires on every sixth check; it heals 0.5 per worn rune
        // and only when m_21223_ is below m_21233_.
        if (berkana > 0 && p.f_19797_ % 120 == 0 && p.m_21223_() < p.m_21233_()) {
            p.m_5634_(0.5F * berkana);
        }
        if (RuneData.worn(p, Rune.LAGUZ) > 0 && p.m_204029_(FluidTags.f_13131_)) {
            keep(p, MobEffects.f_19608_, 0);
        }

        // Set bonuses compare RuneData.total against SET_THRESHOLD, separately from the worn
        // counts used above.
        int t = RuneData.SET_THRESHOLD;
        if (RuneData.total(p, Rune.FEHU) >= t) keep(p, MobEffects.f_19598_, 0);
        if (RuneData.total(p, Rune.URUZ) >= t) keep(p, MobEffects.f_19600_, 0);
        if (RuneData.total(p, Rune.RAIDHO) >= t) keep(p, MobEffects.f_19596_, 0);
        if (RuneData.total(p, Rune.ISA) >= t) {
            // Removes f_19597_, the effect that ISA hits apply, and sets m_146917_ to 0 each
            // second.
            p.m_21195_(MobEffects.f_19597_);
            p.m_146917_(0);
        }
        // Needs m_46461_ on the level and m_45527_ at the player's block position.
        if (RuneData.total(p, Rune.SOWILO) >= t && p.m_9236_().m_46461_()
                && p.m_9236_().m_45527_(p.m_20183_())) {
            keep(p, MobEffects.f_19605_, 0);
        }
        if (RuneData.total(p, Rune.TIWAZ) >= t) keep(p, MobEffects.f_19606_, 0);
        // SOWILO and BERKANA sets both keep f_19605_; the second keep call returns early because
        // the first has just refreshed it.
        if (RuneData.total(p, Rune.BERKANA) >= t) keep(p, MobEffects.f_19605_, 0);
        if (RuneData.total(p, Rune.LAGUZ) >= t && p.m_20069_()) {
            keep(p, MobEffects.f_19608_, 0);
            keep(p, MobEffects.f_19593_, 0);
        }
        // Only checked when the tick count is a multiple of 600, and only if f_19617_ is absent.
        // The effect lasts 1200 ticks and is granted again at the first such check after it has
        // ended.
        if (RuneData.total(p, Rune.ALGIZ) >= t && p.f_19797_ % 600 == 0
                && !p.m_21023_(MobEffects.f_19617_)) {
            p.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 1200, 0, true, false, true));
        }
    }

    @SubscribeEvent
    public static void onUse(PlayerInteractEvent.RightClickItem event) {
        Player p = event.getEntity();
        ItemStack stack = event.getItemStack();
        if (event.getHand() != InteractionHand.MAIN_HAND) return;
        // Needs the main hand, m_6144_ true, a socketable item with runes, and no active cooldown
        // for the item.
        if (!p.m_6144_() || !RuneData.canSocket(stack)) return;
        List<Rune> runes = RuneData.runes(stack);
        if (runes.isEmpty()) return;
        if (p.m_36335_().m_41519_(stack.m_41720_())) return;

        // Cancels on both sides before the server check, so the item's own use action runs on
        // neither side.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);

        if (!(p.m_9236_() instanceof ServerLevel level)) return;

        // LinkedHashMap keeps the order in which rune types first appear in the sockets, so
        // activations and the message follow socket order; merge counts duplicates.
        Map<Rune, Integer> counts = new LinkedHashMap<>();
        for (Rune r : runes) counts.merge(r, 1, Integer::sum);

        int cooldown = 0;
        List<net.minecraft.network.chat.Component> names = new ArrayList<>();
        for (Map.Entry<Rune, Integer> e : counts.entrySet()) {
            activate(level, p, e.getKey(), e.getValue());
            // Each type's cooldown shrinks 10% per extra copy, and the item takes the largest. For
            // example, a base of 200 with three copies gives 200 × 0.8 = 160, and the int cast
            // truncates any fraction.
            cooldown = Math.max(cooldown,
                    (int) (e.getKey().cooldown * (1.0F - 0.1F * (e.getValue() - 1))));
            // Each name is translated from the rune id and colored with the rune's color.
            names.add(net.minecraft.network.chat.Component
                    .m_237115_("rune.valvilor." + e.getKey().id + ".active_name")
                    .m_130948_(net.minecraft.network.chat.Style.f_131099_
                            .m_178520_(e.getKey().color)));
        }
        p.m_36335_().m_41524_(stack.m_41720_(), cooldown);
        net.minecraft.network.chat.Component msg =
                net.minecraft.network.chat.Component.m_237119_();
        // Joins the names with two spaces between them, appending to a copy made by m_6881_ each
        // time.
        for (int i = 0; i < names.size(); i++) {
            if (i > 0) msg = msg.m_6881_().m_7220_(
                    net.minecraft.network.chat.Component.m_237113_("  "));
            msg = msg.m_6881_().m_7220_(names.get(i));
        }
        p.m_5661_(msg, true);
        level.m_5594_(null, p.m_20183_(), SoundEvents.f_276532_, SoundSource.PLAYERS, 1.0F, 1.2F);
    }

    /**
     * Searches a box grown by r around the player, not a sphere. It keeps living entities other
     * than the player, and drops every Player, anything m_7307_ with p, and tamables whose
     * m_21830_(p) is true.
     */
    private static List<LivingEntity> foes(ServerLevel level, Player p, double r) {
        return level.m_6443_(LivingEntity.class, p.m_20191_().m_82400_(r),
                e -> e != p && e.m_6084_() && !(e instanceof Player) && !e.m_7307_(p)
                        && !(e instanceof TamableAnimal ta && ta.m_21830_(p)));
    }

    private static void sound(ServerLevel level, Player p, SoundEvent s, float pitch) {
        level.m_5594_(null, p.m_20183_(), s, SoundSource.PLAYERS, 1.0F, pitch);
    }

    /**
     * Runs one rune type's active ability with n copies; n raises radius, force, damage or
     * duration in each branch.
     */
    private static void activate(ServerLevel level, Player p, Rune rune, int n) {
        Vec3 look = p.m_20154_();
        switch (rune) {
            case URUZ -> {
                // Horizontal velocity along the look vector, scaled 1.2 + 0.3·n (1.5 for one
                // rune), with a fixed vertical 0.25. The effect amplifier n − 1 makes one rune
                // give amplifier 0.
                p.m_20334_(look.f_82479_ * (1.2 + 0.3 * n), 0.25, look.f_82481_ * (1.2 + 0.3 * n));
                p.f_19864_ = true;
                p.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 120, n - 1));
                for (LivingEntity e : foes(level, p, 2.5)) {
                    e.m_6469_(p.m_269291_().m_269075_(p), 3.0F * n);
                }
                burst(level, p.m_20182_().m_82520_(0, 1, 0), Rune.URUZ, 20, 0.6);
                sound(level, p, SoundEvents.f_12363_, 1.4F);
            }
            case RAIDHO -> {
                // Launch upward at 1.0 + 0.15·n with 0.7 of the horizontal look vector, plus
                // f_19591_ for 100 + 40·n ticks.
                p.m_20334_(look.f_82479_ * 0.7, 1.0 + 0.15 * n, look.f_82481_ * 0.7);
                p.f_19864_ = true;
                p.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 100 + 40 * n, 0));
                level.m_8767_(ParticleTypes.f_123796_, p.m_20185_(), p.m_20186_(), p.m_20189_(),
                        20, 0.5, 0.1, 0.5, 0.05);
                sound(level, p, SoundEvents.f_12230_, 1.2F);
            }
            case TIWAZ -> {
                // The player box includes the caster. Durations are 160 + 40·n (240 for two
                // runes), and the second effect's amplifier is capped at 1.
                for (Player ally : level.m_45976_(Player.class, p.m_20191_().m_82400_(8))) {
                    ally.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 160 + 40 * n, n - 1));
                    ally.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 160 + 40 * n,
                            Math.min(n, 2) - 1));
                    burst(level, ally.m_20182_().m_82520_(0, 1.2, 0), Rune.TIWAZ, 12, 0.4);
                }
                sound(level, p, SoundEvents.f_12363_, 0.8F);
            }
            case ALGIZ -> {
                // Amplifier is n itself here, so one rune gives amplifier 1.
                p.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 300, n));
                burst(level, p.m_20182_().m_82520_(0, 1, 0), Rune.ALGIZ, 30, 0.8);
                sound(level, p, SoundEvents.f_11679_, 0.8F);
            }
            case FEHU -> {
                // Pull radius is 6 + 2·n (10 for two runes). Items and orbs are moved to half a
                // block above the player, and the ring is drawn at 0.6 of that radius.
                double r = 6 + 2 * n;
                for (ItemEntity it : level.m_45976_(ItemEntity.class, p.m_20191_().m_82400_(r))) {
                    it.m_6034_(p.m_20185_(), p.m_20186_() + 0.5, p.m_20189_());
                    it.m_32061_();
                }
                for (ExperienceOrb orb : level.m_45976_(ExperienceOrb.class, p.m_20191_().m_82400_(r))) {
                    orb.m_6034_(p.m_20185_(), p.m_20186_() + 0.5, p.m_20189_());
                }
                ring(level, p.m_20182_(), Rune.FEHU, r * 0.6);
                sound(level, p, SoundEvents.f_11871_, 0.6F);
            }
            case ISA -> {
                // Radius 4 + n. Foes get amplifier 3 for 60 + 20·n ticks, m_146917_ raised by 40 +
                // 40·n, and 2·n damage from the level's m_269109_ source.
                double r = 4 + n;
                for (LivingEntity e : foes(level, p, r)) {
                    e.m_147207_(new MobEffectInstance(MobEffects.f_19597_, 60 + 20 * n, 3), p);
                    e.m_146917_(e.m_146891_() + 40 + 40 * n);
                    e.m_6469_(level.m_269111_().m_269109_(), 2.0F * n);
                }
                ring(level, p.m_20182_(), Rune.ISA, r);
                level.m_8767_(ParticleTypes.f_175821_, p.m_20185_(), p.m_20186_() + 1,
                        p.m_20189_(), 60, r * 0.5, 0.5, r * 0.5, 0.05);
                sound(level, p, SoundEvents.f_11983_, 0.7F);
            }
            case SOWILO -> {
                double r = 6 + 2 * n;
                // Every foe in 6 + 2·n gets both effects; only the f_21641_ mob type also takes 4
                // + 3·n damage and m_20254_(3).
                for (LivingEntity e : foes(level, p, r)) {
                    e.m_147207_(new MobEffectInstance(MobEffects.f_19619_, 200, 0), p);
                    e.m_147207_(new MobEffectInstance(MobEffects.f_19613_, 100, 0), p);
                    if (e.m_6336_() == MobType.f_21641_) {
                        e.m_6469_(p.m_269291_().m_269425_(), 4.0F + 3.0F * n);
                        e.m_20254_(3);
                    }
                }
                level.m_8767_(ParticleTypes.f_123747_, p.m_20185_(), p.m_20186_() + 1.5,
                        p.m_20189_(), 1, 0, 0, 0, 0);
                ring(level, p.m_20182_(), Rune.SOWILO, r);
                sound(level, p, SoundEvents.f_11736_, 1.6F);
            }
            case BERKANA -> {
                // Heals 4 + 4·n (8 for one rune).
                p.m_5634_(4.0F + 4.0F * n);
                // Iterates over a copy because removing from the live collection while looping
                // over it would throw; it removes every effect whose m_19486_ is false.
                for (MobEffectInstance eff : new ArrayList<>(p.m_21220_())) {
                    if (!eff.m_19544_().m_19486_()) p.m_21195_(eff.m_19544_());
                }
                level.m_8767_(ParticleTypes.f_123750_, p.m_20185_(), p.m_20186_() + 1.5,
                        p.m_20189_(), 4 + 2 * n, 0.5, 0.5, 0.5, 0.1);
                burst(level, p.m_20182_().m_82520_(0, 1, 0), Rune.BERKANA, 20, 0.6);
                sound(level, p, SoundEvents.f_144243_, 1.6F);
            }
            case LAGUZ -> {
                double r = 4 + n;
                for (LivingEntity e : foes(level, p, r)) {
                    // Flattens the vector from the player to the foe, normalises it, and scales it
                    // to 1.0 + 0.3·n, so the push points straight away horizontally with a fixed
                    // upward 0.4.
                    Vec3 away = e.m_20182_().m_82546_(p.m_20182_())
                            .m_82542_(1, 0, 1).m_82541_().m_82490_(1.0 + 0.3 * n);
                    e.m_5997_(away.f_82479_, 0.4, away.f_82481_);
                    e.f_19864_ = true;
                }
                p.m_20095_();
                p.m_7292_(new MobEffectInstance(MobEffects.f_19593_, 100, 0));
                level.m_8767_(ParticleTypes.f_123769_, p.m_20185_(), p.m_20186_() + 0.5,
                        p.m_20189_(), 80, r * 0.4, 0.4, r * 0.4, 0.2);
                ring(level, p.m_20182_(), Rune.LAGUZ, r);
                sound(level, p, SoundEvents.f_12278_, 1.0F);
            }
        }
    }

    private static ParticleOptions dust(Rune r) {
        // Unpacks 0xRRGGBB into 0–1 channels: 0xFF8000 gives about (1.0, 0.502, 0.0), with size
        // 1.3.
        return new DustParticleOptions(
                new Vector3f(((r.color >> 16) & 0xFF) / 255F, ((r.color >> 8) & 0xFF) / 255F,
                        (r.color & 0xFF) / 255F), 1.3F);
    }

    private static void burst(ServerLevel level, Vec3 at, Rune r, int count, double spread) {
        // Sends count particles spread by the same amount on each axis, with speed 0.
        level.m_8767_(dust(r), at.f_82479_, at.f_82480_, at.f_82481_, count,
                spread, spread, spread, 0);
    }

    private static void ring(ServerLevel level, Vec3 at, Rune r, double radius) {
        ParticleOptions d = dust(r);
        // Places 36 single particles at 10° steps on a horizontal circle, 0.2 above the given
        // point.
        for (int i = 0; i < 36; i++) {
            double a = i * Math.PI * 2 / 36;
            level.m_8767_(d, at.f_82479_ + Math.cos(a) * radius, at.f_82480_ + 0.2,
                    at.f_82481_ + Math.sin(a) * radius, 1, 0, 0, 0, 0);
        }
    }
}
