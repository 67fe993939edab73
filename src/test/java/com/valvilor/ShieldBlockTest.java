/*
 * Checks how the five shields react when they block a melee hit. raise sets the time to night,
 * puts the shield in the off hand, starts using it and holds it for the given ticks; strike spawns
 * a zombie at (0, z) and makes it attack the player right away. The first test starts a fresh Game
 * for each shield, so health, effects and random state cannot carry over. The tests show that a
 * reaction needs the shield raised for at least 5 ticks, an attacker in front (positive z) and the
 * shield still in use. The chance-based reactions are counted over 40 blocks with a fixed level
 * seed.
 */
package com.valvilor;

import static com.valvilor.ArmourTest.amp;
import static com.valvilor.ArmourTest.spawn;
import static com.valvilor.RelicWeaponTest.*;
import static com.valvilor.registry.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.valvilor.celestium.CelestialStorm;
import com.valvilor.registry.ModEffects;

import java.util.function.Supplier;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/** J28: the five shields block through LivingEntity's shield logic, and each kind answers the blocked attacker. */
class ShieldBlockTest {

    /** The player raises this shield in the off hand and holds it up for the given ticks. */
    static void raise(Game g, Supplier<Item> shield, int ticks) {
        // Night keeps the spawned zombies from burning in daylight, which would blur the Celestium
        // shield's check that the attacker burns.
        g.level.setDayTime(18000);
        g.player.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(shield.get()));
        g.player.useItem(InteractionHand.OFF_HAND);
        g.tick(ticks);
    }

    /** A zombie at (0, z) strikes the player; returns it. */
    static Zombie strike(Game g, int z) {
        Zombie zombie = spawn(g, EntityType.ZOMBIE, 0, z);
        // The attack happens directly, with no AI ticks, so the reaction can be read right after
        // this returns.
        zombie.m_7327_(g.player);
        return zombie;
    }

    @Test
    void j28_eachShieldBlocksAndAnswersTheAttackerByKind() {
        Game g = Game.start();
        raise(g, VALVILOR_SHIELD, 5);
        assertEquals(0, amp(strike(g, 2), ModEffects.GREEN_FIRE.get()));
        // Health still at its maximum shows the block absorbed the whole hit.
        assertEquals(g.player.m_21233_(), g.player.m_21223_(), "blocked: no damage");

        g = Game.start();
        raise(g, MOON_SILVER_SHIELD, 5);
        assertEquals(1, amp(strike(g, 2), MobEffects.f_19597_));

        g = Game.start();
        raise(g, ANCIENT_COPPER_SHIELD, 5);
        Zombie pushed = strike(g, 2);
        // The zombie's motion has to show a push greater than 1 along z and a lift of at least
        // 0.35.
        assertTrue(pushed.m_20184_().f_82481_ > 1.0 && pushed.m_20184_().f_82480_ >= 0.35, "heavy knockback away");

        g = Game.start();
        raise(g, ECLIPSIUM_SHIELD, 5);
        Zombie thorned = strike(g, 2);
        assertTrue(thorned.m_21223_() < thorned.m_21233_(), "half the blocked damage reflected");

        g = Game.start();
        raise(g, CELESTIUM_SHIELD, 5);
        // Health drops to 10 first so that the heal of 1 shows up as 11.
        g.player.m_21153_(10);
        Zombie burnt = strike(g, 2);
        assertEquals(11, g.player.m_21223_(), 1e-4, "healed by 1");
        assertTrue(burnt.m_6060_(), "the undead attacker burns");
        assertTrue(burnt.m_20184_().f_82481_ > 0.5, "and is repelled");
    }

    @Test
    void noEffectUnlessTheShieldIsUpAndFacingTheAttacker() {
        Game g = Game.start();
        // Four ticks is one short of the five needed.
        raise(g, VALVILOR_SHIELD, 4);
        assertEquals(-1, amp(strike(g, 2), ModEffects.GREEN_FIRE.get()), "raised for under 5 ticks");
        g.tick(1);
        g.player.f_19802_ = 0;
        float health = g.player.m_21223_();
        // At z = -2 the zombie is behind the player, and the drop in health shows the hit went
        // through.
        assertEquals(-1, amp(strike(g, -2), ModEffects.GREEN_FIRE.get()), "attack from behind");
        assertTrue(g.player.m_21223_() < health);
        g.player.stopUsingItem();
        // Once the shield is no longer in use, an attacker in front gets no reaction.
        assertEquals(-1, amp(strike(g, 2), ModEffects.GREEN_FIRE.get()), "shield lowered");
    }

    @Test
    void eclipsiumLightningAndCelestialStormAreChances() {
        Game g = Game.start();
        // The fixed seed makes the count repeatable; with 40 blocks at one in four, about 10 bolts
        // are expected, and 4 to 19 are accepted.
        g.level.f_46441_.setSeed(28);
        raise(g, ECLIPSIUM_SHIELD, 5);
        for (int i = 0; i < 40; i++) strike(g, 2);
        long bolts = g.level.getAllEntities().stream().filter(e -> e instanceof LightningBolt).count();
        assertTrue(bolts > 3 && bolts < 20, "about a quarter of blocks call lightning: " + bolts);

        g = Game.start();
        g.level.f_46441_.setSeed(28);
        raise(g, CELESTIUM_SHIELD, 5);
        for (int i = 0; i < 40; i++) strike(g, 2);
        long storms = g.level.getAllEntities().stream().filter(e -> e instanceof CelestialStorm).count();
        // 30 % of 40 blocks is 12 storms; 6 to 21 are accepted.
        assertTrue(storms > 5 && storms < 22, "about 30 % of blocks call a storm: " + storms);
    }
}
