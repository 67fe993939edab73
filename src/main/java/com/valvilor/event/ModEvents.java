/*
 * Forge event handlers for the mod, with every member static. Every hundredth tick of one level,
 * each player gets rolls that may drop a meteor near them. Every tenth tick of each player, worn
 * armour and the held tool grant effects and switch flight on or off. Anvil upgrades, fall
 * cancelling, operator commands, lightning arrows and shield-block reactions make up the rest. Two
 * tag keys in persistent data carry state between calls: FLIGHT_KEY on players, set and cleared by
 * updateFlight, and "ValvilorBolt" on arrows, read and cleared by onArrowHit.
 */
package com.valvilor.event;

import com.valvilor.ValvilorConfig;
import com.valvilor.celestium.CelestialStorm;
import com.valvilor.celestium.Holy;
import com.valvilor.item.ModShieldItem;
import com.valvilor.registry.ModEffects;
import com.valvilor.registry.ModItems;

import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "valvilor")
public class ModEvents {

    /**
     * Ticks between meteor checks. onLevelTick also uses it to derive how many checks fall in a
     * 24000-tick cycle, so changing it keeps the expected meteor rate the same and only changes
     * how often rolls happen.
     */
    private static final int CHECK_INTERVAL = 100;
    /**
     * Persistent-data key marking that updateFlight itself switched the player's ability flag on.
     * Revoking only happens while this key is set, so a flag that was set elsewhere and never
     * marked is left alone.
     */
    private static final String FLIGHT_KEY = "valvilor_granted_flight";

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Runs once per tick, at the END phase on the server; the two phases would otherwise
        // double the rolls.
        if (event.phase != TickEvent.Phase.END || event.side.isClient()) return;
        // Only the level whose m_46472_ equals Level.f_46428_ rolls meteors; every other level
        // returns here.
        if (!(event.level instanceof ServerLevel level) || level.m_46472_() != Level.f_46428_) return;
        if (!ValvilorConfig.METEORS_ENABLED.get()) return;
        // Gates the rest to one pass every CHECK_INTERVAL ticks of the m_46467_ value.
        if (level.m_46467_() % CHECK_INTERVAL != 0) return;
        boolean nightOnly = ValvilorConfig.ONLY_AT_NIGHT.get();
        if (nightOnly && !level.m_46462_()) return;

        // Expected checks per 24000 ticks: 240 without the gate, 139.2 with it. For example, with
        // AVERAGE_DAYS_BETWEEN_METEORS = 5 and no night gate, chance = 1 / (5 * 240) = 1/1200 per
        // check, which comes to 0.2 expected meteors per player per cycle.
        double nightFactor = nightOnly ? 0.58 : 1.0;
        double totalChecks = (24000.0 / CHECK_INTERVAL) * nightFactor;
        double chance = 1.0 / (ValvilorConfig.AVERAGE_DAYS_BETWEEN_METEORS.get() * totalChecks);

        // Rolls are per player, so more players mean more meteors overall. Players for whom
        // m_5833_ is true are skipped.
        for (ServerPlayer player : level.m_6907_()) {
            if (player.m_5833_()) continue;

            // Base roll for every player.
            if (level.f_46441_.m_188500_() < chance) {
                // The two rolls are independent, so a player passing Holy.slewKryzthar can get two
                // meteors in the same check. The bonus roll calls the four-argument overload with
                // an extra true.
                MeteorSpawner.trySpawnNear(level, player.m_20183_(), true);
            }

            // Slew'kryzthar doubles the frequency — separate independent roll.
            if (Holy.slewKryzthar(player) && level.f_46441_.m_188500_() < chance) {
                MeteorSpawner.trySpawnNear(level, player.m_20183_(), true, true);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.side.isClient()) return;
        Player player = event.player;

        // Work is done only on every tenth tick of f_19797_. The 40-tick effects below are topped
        // up by applyEffect before they run out, so they never lapse while the gear stays on.
        if (player.f_19797_ % 10 != 0) return;

        boolean fullHelm = isWearing(player, EquipmentSlot.HEAD, ModItems.VALVILOR_HELMET.get());
        boolean hasChest = hasChestplate(player);
        boolean hasWingedChest = player.m_6844_(EquipmentSlot.CHEST).m_150930_(ModItems.VALVILOR_WINGED_CHESTPLATE.get());
        boolean fullLegs = isWearing(player, EquipmentSlot.LEGS, ModItems.VALVILOR_LEGGINGS.get());
        boolean fullBoots = isWearing(player, EquipmentSlot.FEET, ModItems.VALVILOR_BOOTS.get());
        // fullSet accepts either Valvilor chestplate, through hasChestplate. hasWingedChest
        // narrows it to the winged one for flight.
        boolean fullSet = fullHelm && hasChest && fullLegs && fullBoots;

        if (fullHelm) {
            applyEffect(player, MobEffects.f_19611_, 260, 0);
            applyEffect(player, MobEffects.f_19608_, 40, 0);
        }
        if (hasChest) applyEffect(player, MobEffects.f_19607_, 40, 0);
        if (fullLegs) applyEffect(player, MobEffects.f_19603_, 40, 1);
        if (fullBoots) applyEffect(player, MobEffects.f_19596_, 40, 0);
        if (fullSet) {
            applyEffect(player, MobEffects.f_19606_, 40, 1);
            applyEffect(player, MobEffects.f_19600_, 40, 0);
        }

        boolean wingedSet = fullSet && hasWingedChest;
        boolean eclipsiumFull = eclipsiumSet(player);

        // Called on every pass, even when ARMOR_FLIGHT is off or the armour is removed. That is
        // how flight granted earlier gets revoked.
        updateFlight(player, (wingedSet || eclipsiumFull) && ValvilorConfig.ARMOR_FLIGHT.get());

        if (isWearing(player, EquipmentSlot.HEAD, ModItems.ECLIPSIUM_HELMET.get())) {
            applyEffect(player, MobEffects.f_19611_, 260, 0);
            applyEffect(player, MobEffects.f_19592_, 40, 0);
        }
        if (isWearing(player, EquipmentSlot.CHEST, ModItems.ECLIPSIUM_CHESTPLATE.get())) {
            applyEffect(player, MobEffects.f_19607_, 40, 0);
            // Without the full set, the chestplate also grants resistance.
            if (!eclipsiumFull) applyEffect(player, MobEffects.f_19606_, 40, 0);
        }
        if (isWearing(player, EquipmentSlot.LEGS, ModItems.ECLIPSIUM_LEGGINGS.get())) {
            applyEffect(player, MobEffects.f_19603_, 40, 1);
        }
        // Eclipsium boots alone grant f_19596_ at amplifier 0. With the full set, the block below
        // grants it at amplifier 1 instead.
        if (!eclipsiumFull && isWearing(player, EquipmentSlot.FEET, ModItems.ECLIPSIUM_BOOTS.get())) {
            applyEffect(player, MobEffects.f_19596_, 40, 0);
        }
        // Full eclipsium set — all four pieces active
        if (eclipsiumFull) {
            applyEffect(player, ModEffects.CELESTIAL_CHILD.get(), 40, 0);
            applyEffect(player, MobEffects.f_19600_, 40, 2);
            applyEffect(player, MobEffects.f_19606_, 40, 2);
            applyEffect(player, MobEffects.f_19605_, 60, 1);
            applyEffect(player, MobEffects.f_19596_, 40, 1);
            applyEffect(player, MobEffects.f_19598_, 40, 1);
            applyEffect(player, MobEffects.f_19603_, 40, 1);
            // Besides granting effects, the full Eclipsium set strips four vanilla effects and
            // GREEN_FIRE on every pass, so they last at most ten ticks while the set is worn.
            player.m_21195_(MobEffects.f_19614_);
            player.m_21195_(MobEffects.f_19615_);
            player.m_21195_(MobEffects.f_19613_);
            player.m_21195_(MobEffects.f_216964_);
            player.m_21195_(ModEffects.GREEN_FIRE.get());
        }

        // The Moon Silver bonus needs both the four-piece set and the isNight window.
        if (moonSet(player) && isNight(player)) {
            applyEffect(player, ModEffects.MOON_CHILD.get(), 40, 0);
            applyEffect(player, MobEffects.f_19611_, 260, 0);
            applyEffect(player, MobEffects.f_19600_, 40, 1);
        }

        // Held tool bonuses
        Item heldTool = player.m_21205_().m_41720_();
        // An else-if chain, so only the first matching tool applies. Only the stack from m_21205_
        // is checked.
        if (heldTool == ModItems.VALVILOR_PICKAXE.get() || heldTool == ModItems.VALVILOR_PICKAXE_LUNAR.get()) {
            applyEffect(player, MobEffects.f_19598_, 40, 1);
        } else if (heldTool == ModItems.VALVILOR_AXE.get() || heldTool == ModItems.VALVILOR_AXE_LUNAR.get()) {
            applyEffect(player, MobEffects.f_19600_, 40, 0);
            applyEffect(player, MobEffects.f_19598_, 40, 0);
        } else if (heldTool == ModItems.VALVILOR_SHOVEL.get() || heldTool == ModItems.VALVILOR_SHOVEL_LUNAR.get()) {
            applyEffect(player, MobEffects.f_19598_, 40, 2);
        } else if (heldTool == ModItems.ECLIPSIUM_PICKAXE.get() || heldTool == ModItems.ECLIPSIUM_SHOVEL.get()) {
            applyEffect(player, MobEffects.f_19598_, 40, 2);
        } else if (heldTool == ModItems.ECLIPSIUM_AXE.get()) {
            applyEffect(player, MobEffects.f_19600_, 40, 1);
            applyEffect(player, MobEffects.f_19598_, 40, 1);
        } else if (heldTool == ModItems.ECLIPSIUM_HOE.get()) {
            applyEffect(player, MobEffects.f_19621_, 40, 3);
        } else if (heldTool == ModItems.VALVILOR_HOE.get() || heldTool == ModItems.VALVILOR_HOE_LUNAR.get()) {
            applyEffect(player, MobEffects.f_19621_, 40, 2);
        }
    }

    /**
     * True only when each of the four slots holds exactly the matching Eclipsium piece; an empty
     * slot fails the check.
     */
    public static boolean eclipsiumSet(Player player) {
        return isWearing(player, EquipmentSlot.HEAD, ModItems.ECLIPSIUM_HELMET.get())
                && isWearing(player, EquipmentSlot.CHEST, ModItems.ECLIPSIUM_CHESTPLATE.get())
                && isWearing(player, EquipmentSlot.LEGS, ModItems.ECLIPSIUM_LEGGINGS.get())
                && isWearing(player, EquipmentSlot.FEET, ModItems.ECLIPSIUM_BOOTS.get());
    }

    public static boolean moonSet(Player player) {
        return isWearing(player, EquipmentSlot.HEAD, ModItems.MOON_SILVER_HELMET.get())
                && isWearing(player, EquipmentSlot.CHEST, ModItems.MOON_SILVER_CHESTPLATE.get())
                && isWearing(player, EquipmentSlot.LEGS, ModItems.MOON_SILVER_LEGGINGS.get())
                && isWearing(player, EquipmentSlot.FEET, ModItems.MOON_SILVER_BOOTS.get());
    }

    public static boolean isNight(Player player) {
        // Dimension types whose f_223549_ flag is false are never treated as night, whatever the
        // time.
        if (!player.m_9236_().m_6042_().f_223549_()) return false;
        // The time is reduced to a 24000-tick cycle. For example, t = 36000 gives 12000, which is
        // outside [13000, 23000), so false; t = 37000 gives 13000, which is true.
        long t = player.m_9236_().m_46468_() % 24000L;
        return t >= 13000L && t < 23000L;
    }

    @SubscribeEvent
    public static void onAnvil(AnvilUpdateEvent event) {
        ItemStack left = event.getLeft();
        ItemStack right = event.getRight();

        // The right-hand slot must be a Moon Silver ingot. Otherwise the event is left untouched,
        // so other anvil recipes still work.
        if (!right.m_150930_(ModItems.MOON_SILVER_INGOT.get())) return;

        Item output = null;
        if      (left.m_150930_(ModItems.VALVILOR_SWORD.get()))    output = ModItems.VALVILOR_SWORD_LUNAR.get();
        else if (left.m_150930_(ModItems.VALVILOR_PICKAXE.get()))  output = ModItems.VALVILOR_PICKAXE_LUNAR.get();
        else if (left.m_150930_(ModItems.VALVILOR_AXE.get()))      output = ModItems.VALVILOR_AXE_LUNAR.get();
        else if (left.m_150930_(ModItems.VALVILOR_SHOVEL.get()))   output = ModItems.VALVILOR_SHOVEL_LUNAR.get();
        else if (left.m_150930_(ModItems.VALVILOR_HOE.get()))      output = ModItems.VALVILOR_HOE_LUNAR.get();

        if (output == null) return;

        ItemStack result = new ItemStack(output);
        // The left stack's tag, taken through m_6426_, is carried over when present, so data
        // stored on the tool moves to its lunar version. The result then gets m_41721_(0).
        if (left.m_41783_() != null) result.m_41751_(left.m_41783_().m_6426_());
        result.m_41721_(0);

        event.setOutput(result);
        // The upgrade consumes one ingot from the right stack and costs 5 levels.
        event.setMaterialCost(1);
        event.setCost(5);
    }

    private static boolean isWearing(Player player, EquipmentSlot slot, Item item) {
        return player.m_6844_(slot).m_150930_(item);
    }

    /**
     * Either Valvilor chestplate counts, so the winged one satisfies every check that needs a
     * chestplate.
     */
    public static boolean hasChestplate(Player player) {
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        return chest.m_150930_(ModItems.VALVILOR_CHESTPLATE.get())
                || chest.m_150930_(ModItems.VALVILOR_WINGED_CHESTPLATE.get());
    }

    public static boolean hasFullSet(Player player) {
        return isWearing(player, EquipmentSlot.HEAD, ModItems.VALVILOR_HELMET.get())
                && hasChestplate(player)
                && isWearing(player, EquipmentSlot.LEGS, ModItems.VALVILOR_LEGGINGS.get())
                && isWearing(player, EquipmentSlot.FEET, ModItems.VALVILOR_BOOTS.get());
    }

    /**
     * Gives the same result as wingedSet in onPlayerTick: the full Valvilor set with the winged
     * chestplate specifically.
     */
    public static boolean hasFlightSet(Player player) {
        return player.m_6844_(EquipmentSlot.CHEST).m_150930_(ModItems.VALVILOR_WINGED_CHESTPLATE.get())
                && hasFullSet(player);
    }

    private static void applyEffect(Player player, MobEffect eff, int duration, int amp) {
        MobEffectInstance current = player.m_21124_(eff);
        // f_19611_ is granted for 260 ticks and refreshed once it drops to 220 or below.
        // Everything else is granted for 40 or 60 ticks and refreshed at 20 or below. Since this
        // runs every 10 ticks, the remaining time never reaches zero.
        int refreshThreshold = (eff == MobEffects.f_19611_) ? 220 : 20;
        // The skip needs the same amplifier. When two sources in one pass ask for one effect at
        // different amplifiers, for example the Valvilor axe at 0 with the full Eclipsium set at 2
        // for f_19600_, the later call re-adds it every pass. How the two instances combine is up
        // to the game's effect merging.
        if (current != null && current.m_19564_() == amp && current.m_19557_() > refreshThreshold) return;
        player.m_7292_(new MobEffectInstance(eff, duration, amp, true, false, true));
    }

    private static void updateFlight(Player player, boolean shouldFly) {
        CompoundTag data = player.getPersistentData();
        Abilities abilities = player.m_150110_();

        if (shouldFly) {
            // Sets the flag and the marker only on the switch from off to on, so m_6885_ is called
            // once rather than every pass.
            if (!abilities.f_35936_) {
                abilities.f_35936_ = true;
                data.m_128379_(FLIGHT_KEY, true);
                player.m_6885_();
            }
            // Because this method runs only when f_19797_ is a multiple of 10, the modulo-100 test
            // passes once every 100 ticks. While f_35935_ is true, the chestplate takes 1 damage
            // then, and the callback runs m_21166_ on the chest slot.
            if (abilities.f_35935_ && player.f_19797_ % 100 == 0) {
                ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
                chest.m_41622_(1, player, p -> p.m_21166_(EquipmentSlot.CHEST));
            }
        } else if (data.m_128471_(FLIGHT_KEY)) {
            // The marker is removed even when m_7500_ or m_5833_ is true. In that case the ability
            // flags are kept and will not be revisited on later passes.
            data.m_128473_(FLIGHT_KEY);
            if (!player.m_7500_() && !player.m_5833_()) {
                abilities.f_35936_ = false;
                abilities.f_35935_ = false;
                player.m_6885_();
            }
        }
    }

    @SubscribeEvent
    public static void onFall(LivingFallEvent event) {
        // Any fall by a player in Valvilor or Eclipsium boots is cancelled outright, whatever the
        // height.
        if (event.getEntity() instanceof Player player
                && (isWearing(player, EquipmentSlot.FEET, ModItems.VALVILOR_BOOTS.get())
                || isWearing(player, EquipmentSlot.FEET, ModItems.ECLIPSIUM_BOOTS.get()))) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // One "valvilor" root gated by m_6761_(2), with three subcommands. Each returns 1 and
        // sends a translatable feedback key, and the second argument passed to m_288197_ is true.
        event.getDispatcher().register(
            Commands.m_82127_("valvilor")
                .requires(src -> src.m_6761_(2))
                .then(Commands.m_82127_("meteor")
                    .executes(ctx -> {
                        ServerPlayer player = ctx.getSource().m_81375_();
                        ServerLevel level = player.m_284548_();

                        // Spawn 40 blocks in front of the player (by yaw) on the surface.
                        double yawRad = Math.toRadians(player.m_146908_());
                        // The target lies 40 blocks away along the player's yaw. For yaw 0, tx = x
                        // and tz = z + 40; for yaw 90, sin = 1 and cos ≈ 0, so tx = x - 40 and tz
                        // ≈ z. The Y comes from the MOTION_BLOCKING_NO_LEAVES heightmap at that
                        // column.
                        int tx = (int) Math.round(player.m_20185_() - Math.sin(yawRad) * 40);
                        int tz = (int) Math.round(player.m_20189_() + Math.cos(yawRad) * 40);
                        int ty = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, tx, tz);
                        BlockPos target = new BlockPos(tx, ty, tz);

                        MeteorSpawner.launch(level, target);

                        ctx.getSource().m_288197_(
                                () -> Component.m_237115_("command.valvilor.meteor"), true);
                        return 1;
                    })
                )
                .then(Commands.m_82127_("nidhoggr")
                    .executes(ctx -> {
                        ServerPlayer player = ctx.getSource().m_81375_();
                        ServerLevel level = player.m_284548_();
                        // The level and the player both go to NidhoggrEvents.openVortexNear, with
                        // no target computed here.
                        NidhoggrEvents.openVortexNear(level, player);
                        ctx.getSource().m_288197_(
                                () -> Component.m_237115_("command.valvilor.nidhoggr"), true);
                        return 1;
                    })
                )
                .then(Commands.m_82127_("celestial")
                    .executes(ctx -> {
                        ServerPlayer player = ctx.getSource().m_81375_();
                        ServerLevel level = player.m_284548_();

                        // Same on-the-fly targeting as /valvilor meteor: 40 blocks in
                        // front of the player along their horizontal yaw.
                        double yawRad = Math.toRadians(player.m_146908_());
                        int tx = (int) Math.round(player.m_20185_() - Math.sin(yawRad) * 40);
                        int tz = (int) Math.round(player.m_20189_() + Math.cos(yawRad) * 40);
                        int ty = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, tx, tz);
                        BlockPos target = new BlockPos(tx, ty, tz);

                        // Same target as the meteor subcommand but calls the three-argument launch
                        // with true. The feedback reuses the meteor message key.
                        MeteorSpawner.launch(level, target, true);

                        ctx.getSource().m_288197_(
                                () -> Component.m_237115_("command.valvilor.meteor"), true);
                        return 1;
                    })
                )
        );
    }

    // Lightning arrow
    // Server-side detection: when an arrow carrying the ValvilorBolt flag
    // hits an entity, it may strike that entity with lightning.

    @SubscribeEvent
    public static void onArrowHit(ProjectileImpactEvent event) {
        // The guards run in order: only arrows carrying the flag, only on a ServerLevel, only on
        // an entity hit. A block hit returns before the flag is cleared, so the flag survives
        // until a later entity hit.
        if (!(event.getProjectile() instanceof AbstractArrow arrow)) return;
        if (!arrow.getPersistentData().m_128471_("ValvilorBolt")) return;
        if (!(arrow.m_9236_() instanceof ServerLevel server)) return;
        if (!(event.getRayTraceResult() instanceof EntityHitResult hit)) return;

        // Clear the flag so the arrow only triggers once.
        arrow.getPersistentData().m_128379_("ValvilorBolt", false);
        // 25% chance to strike the hit entity.
        if (server.f_46441_.m_188501_() < 0.25f) {
        // m_20615_ may return null, so the bolt is only used after the null check. It goes to the
        // hit entity's m_20182_ position, and m_20879_ gets the arrow's m_19749_ only when that is
        // a ServerPlayer.
        LightningBolt bolt = EntityType.f_20465_.m_20615_(server);
        if (bolt != null) {
            bolt.m_20219_(hit.m_82443_().m_20182_());
            if (arrow.m_19749_() instanceof ServerPlayer sp) {
                bolt.m_20879_(sp);
            }
            server.m_7967_(bolt);
            }
        }
    }


    // Shield block effects.
    // Fires when an entity successfully blocks an attack.

    @SubscribeEvent
    public static void onShieldBlock(ShieldBlockEvent event) {
        LivingEntity blocker = event.getEntity();
        ModShieldItem shield = null;

        // Only a stack from m_21211_ whose item is a ModShieldItem triggers anything; the item's
        // kind() picks the reaction.
        if (blocker.m_21211_().m_41720_() instanceof ModShieldItem s) shield = s;

        if (shield == null) return;
        Entity attacker = event.getDamageSource().m_7639_();
        // Attackers that are not living, and self-inflicted sources, get no reaction. Reactions
        // also run only on a ServerLevel.
        if (!(attacker instanceof LivingEntity living) || attacker == blocker) return;
        if (!(blocker.m_9236_() instanceof ServerLevel server)) return;

        switch (shield.kind()) {
            case VALVILOR -> {
                // Scorch the attacker
                living.m_7292_(new MobEffectInstance(ModEffects.GREEN_FIRE.get(), 60, 0));
            }
            case MOON_SILVER -> {
                // Slow the attacker
                living.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1));
            }
            case ANCIENT_COPPER -> {
                // Heavy knockback
                Vec3 dir = living.m_20182_().m_82546_(blocker.m_20182_()).m_82541_();
                // The direction from blocker to attacker is normalised. Its horizontal parts are
                // scaled by 1.2 and the vertical push is fixed at 0.35. f_19864_ is then set to
                // true.
                living.m_5997_(dir.f_82479_ * 1.2, 0.35, dir.f_82481_ * 1.2);
                living.f_19864_ = true;
            }
            // The reflected damage uses a source built from the blocker, at half the blocked
            // amount: 8 blocked gives 4 back. The lightning roll is separate from the damage. The
            // bolt has m_20874_(false) applied, and its owner is set only when the blocker is a
            // ServerPlayer.
            case ECLIPSIUM -> {
                // Reflect half the blocked damage.
                living.m_6469_(blocker.m_269291_().m_269374_(blocker), event.getBlockedDamage() * 0.5f);
                // 25% chance of a lightning strike on the attacker.
                if (server.f_46441_.m_188501_() < 0.25f) {
                    LightningBolt bolt = EntityType.f_20465_.m_20615_(server);
                    if (bolt != null) {
                        bolt.m_20219_(living.m_20182_());
                        bolt.m_20874_(false);
                        if (blocker instanceof ServerPlayer sp) {
                            bolt.m_20879_(sp);
                        }
                        server.m_7967_(bolt);
                    }
                }
            }
            case CELESTIUM -> {
                // Heal the blocker; burn and repel unholy attackers.
                blocker.m_5634_(1.0f);
                if (Holy.isUnholy(living)) {
                    living.m_20254_(4);
                    Vec3 dir = living.m_20182_().m_82546_(blocker.m_20182_()).m_82541_();
                    living.m_5997_(dir.f_82479_ * 0.9, 0.30, dir.f_82481_ * 0.9);
                    living.f_19864_ = true;
                }
                // Spawns 14 Holy.GOLD particles 1.2 blocks above the blocker's position, with
                // spread 0.5 on each axis and speed 0.
                server.m_8767_(Holy.GOLD, blocker.m_20185_(), blocker.m_20186_() + 1.2, blocker.m_20189_(), 14, 0.5, 0.5, 0.5, 0);
                // 30% chance to call a celestial storm on the attacker.
                if (server.f_46441_.m_188501_() < 0.30f) {
                    // A blocker that is not a Player gives a null owner. The storm is built at the
                    // attacker's position and scaled by 1.1 before being added to the level.
                    Player owner = (blocker instanceof Player p) ? p : null;
                    server.m_7967_(new CelestialStorm(
                            server, living.m_20182_(), owner, 1, 0.0, 8.0f, 2.0).scaled(1.1f));
                }
            }
        }
    }
}
