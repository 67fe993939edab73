/*
 * Tests the Eclipsium, Celestium and Nidhoggr set bonuses, each in a fresh Game, using
 * ArmourTest's wear, spawn, hit and amp helpers. Eclipsium reflects hits only with four pieces,
 * the same whatever is held, and grants a rebirth whose cooldown is kept through respawn in
 * Holy.persisted. Celestium gives a x1.4 hit on the undead, cleansing, burning and fall passives,
 * Divine Grace with a cooldown, and a single message after two Kryzthar kills. Nidhoggr refuses
 * slowness, walks on frost, raises max health to 44, freezes attackers, sets off a nova at most
 * once a minute, and glides.
 */
package com.valvilor;

import static com.valvilor.ArmourTest.*;
import static com.valvilor.registry.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.valvilor.celestium.Holy;
import com.valvilor.event.EclipsiumEvents;
import com.valvilor.registry.ModEffects;
import com.valvilor.registry.ModEnchantments;
import com.valvilor.registry.ModEntities;
import com.valvilor.rune.Rune;
import com.valvilor.rune.RuneData;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

/** J36-J38: the Eclipsium, Celestium and Nidhoggr set bonuses. */
class ArmourSetTest {

    /**
     * Counts every message whose text starts with key, so repeats count separately.
     */
    static long told(Player p, String key) {
        return p.messages.stream().filter(m -> m.getString().startsWith(key)).count();
    }

    /**
     * The 40 ticks first let any earlier hurt immunity run out; then 1000 generic damage is far
     * above the player's health.
     */
    static void lethal(Game g) {
        g.tick(40);
        g.player.m_6469_(g.player.m_269291_().generic(), 1000);
    }

    @Test
    void j36_eclipsiumSetReflectsOnAttackersAndRebirthsOnceACooldown() {
        Game g = Game.start();
        ServerPlayer p = g.player;
        g.level.setDayTime(18000);
        Zombie zombie = spawn(g, EntityType.ZOMBIE, 2, 0);
        wear(p, ECLIPSIUM_HELMET, ECLIPSIUM_CHESTPLATE, ECLIPSIUM_LEGGINGS);
        zombie.m_7327_(p);
        // With three pieces the zombie keeps all 20 health after hitting the player.
        assertEquals(20, zombie.m_21223_(), "three pieces reflect nothing");
        wear(p, ECLIPSIUM_HELMET, ECLIPSIUM_CHESTPLATE, ECLIPSIUM_LEGGINGS, ECLIPSIUM_BOOTS);
        g.tick(20);
        zombie.m_7327_(p);
        assertTrue(zombie.m_21223_() < 20, "a quarter of the hit comes back");
        // amp gives 0 when the effect is present at amplifier 0 and -1 when it is absent.
        assertEquals(0, amp(zombie, MobEffects.f_19619_), "and the attacker glows");
        // the reflection is no blow of the held weapon: no enchantment, rune or holy wrath rides on it
        ItemStack runed = EnchantmentTest.enchanted(MOON_SILVER_SWORD.get(), ModEnchantments.VALVILOR_TOUCH, 2);
        RuneData.add(runed, Rune.TIWAZ);
        RuneData.add(runed, Rune.ISA);
        float back = 0;
        for (ItemStack held : List.of(ItemStack.f_41583_, runed, new ItemStack(CELESTIUM_SWORD.get()))) {
            p.m_8061_(EquipmentSlot.MAINHAND, held);
            zombie.m_21153_(20);
            g.tick(20);
            zombie.m_7327_(p);
            // The empty hand runs first and sets back. The runed sword and the Celestium sword
            // must then reflect the same amount within 1e-4.
            if (held.m_41619_()) back = 20 - zombie.m_21223_();
            assertEquals(back, 20 - zombie.m_21223_(), 1e-4, held.toString());
        }
        // The reflected hits must not have put green fire or the f_19597_ effect on the zombie.
        assertEquals(-1, amp(zombie, ModEffects.GREEN_FIRE.get()));
        assertEquals(-1, amp(zombie, MobEffects.f_19597_));
        zombie.m_146870_();

        // The first lethal hit is survived: full health, f_19617_ at amplifier 3 and one rebirth
        // message.
        lethal(g);
        assertTrue(p.m_6084_());
        assertEquals(p.m_21233_(), p.m_21223_());
        assertEquals(3, amp(p, MobEffects.f_19617_));
        assertEquals(1, told(p, "message.valvilor.eclipse_rebirth"));
        lethal(g);
        assertTrue(p.m_21224_(), "a second death within 5 minutes is final");
        g.tick(20);
        // Holy.persisted still holds the REBIRTH key after the death and the 20-tick wait.
        assertTrue(Holy.persisted(p).m_128441_(EclipsiumEvents.REBIRTH), "the cooldown survives respawning");

        wear(p, ECLIPSIUM_HELMET, ECLIPSIUM_CHESTPLATE, ECLIPSIUM_LEGGINGS, ECLIPSIUM_BOOTS);
        // Puts the set back on, then moves game time forward one full REBIRTH_COOLDOWN so that the
        // stored rebirth time has aged out.
        g.level.setGameTime(g.level.m_46467_() + EclipsiumEvents.REBIRTH_COOLDOWN);
        lethal(g);
        assertTrue(p.m_6084_(), "ready again after the cooldown");
        g.level.setGameTime(g.level.m_46467_() + EclipsiumEvents.REBIRTH_COOLDOWN);
        g.tick(40);
        // After another full cooldown, this death must still go through, with no rebirth catching
        // it.
        p.m_6074_();
        assertTrue(p.m_21224_(), "damage that bypasses invulnerability still kills");
    }

    @Test
    void j37_celestiumHolyWrathGraceSlayerAndPassives() {
        Game g = Game.start();
        ServerPlayer p = g.player;
        g.level.setDayTime(18000);
        Zombie zombie = spawn(g, EntityType.ZOMBIE, 5, 0);
        zombie.m_21051_(Attributes.f_22284_).m_22100_(0);
        LivingEntity creeper = spawn(g, EntityType.CREEPER, -6, 0);
        hit(g, zombie, new ItemStack(CELESTIUM_SWORD.get()));
        hit(g, creeper, new ItemStack(CELESTIUM_SWORD.get()));
        // The zombie's loss must be 1.4 times the creeper's; e.g. if the creeper loses 7, the
        // zombie must lose 9.8 within 0.01.
        assertEquals(1.4F * (20 - creeper.m_21223_()), 20 - zombie.m_21223_(), 0.01, "x1.4 against the undead only");
        creeper.m_146870_();

        wear(p, CELESTIUM_HELMET, CELESTIUM_CHESTPLATE, CELESTIUM_LEGGINGS, CELESTIUM_BOOTS);
        p.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 200));
        // Moves the zombie to 3 blocks from the player so that it is within the burning range.
        zombie.m_6034_(3.5, -60, 0.5);
        float before = zombie.m_21223_();
        g.tick(40);
        assertFalse(p.m_21023_(MobEffects.f_19614_), "the set cleanses poison");
        assertTrue(zombie.m_21223_() < before && zombie.getRemainingFireTicks() > 0, "the unholy near the bearer burn");
        // Lifts the player 10 blocks above the spawn height; 6 ticks of falling while sneaking
        // must give f_19591_.
        p.m_6034_(0.5, -50, 0.5);
        p.m_20260_(true);
        g.tick(6);
        assertTrue(p.m_21023_(MobEffects.f_19591_), "sneaking in a fall slows it");
        p.m_20260_(false);
        g.tick(40);

        zombie = spawn(g, EntityType.ZOMBIE, 2, 0);
        lethal(g);
        assertTrue(p.m_6084_());
        // Divine Grace must leave exactly 8 health, and the zombie, spawned at 20, must lose at
        // least 12.
        assertEquals(8, p.m_21223_(), 0.01, "Divine Grace leaves the bearer at 8");
        assertEquals(1, told(p, "message.valvilor.celestium.grace"));
        assertTrue(zombie.m_21223_() <= 8, "its protest smites the unholy for 12");
        lethal(g);
        assertTrue(p.m_21224_(), "grace has a cooldown");
        g.tick(20);

        p.setGameMode(GameType.CREATIVE);
        for (int i = 0; i < 2; i++) {
            // Two Kryzthar, each killed by player-caused damage of 1e6 after 41 ticks;
            // slewKryzthar must then be true, and the unlocked message must have been sent once.
            LivingEntity kryzthar = spawn(g, ModEntities.KRYZTHAR.get(), 10, 0);
            g.tick(41);
            kryzthar.m_6469_(p.m_269291_().m_269075_(p), 1e6F);
            assertTrue(kryzthar.m_21224_());
        }
        assertTrue(Holy.slewKryzthar(p));
        assertEquals(1, told(p, "message.valvilor.celestium.unlocked"), "the slayer is told once");
    }

    @Test
    void j38_nidhoggrArmourRefusesSlownessFreezesNovasAndGlides() {
        Game g = Game.start();
        ServerPlayer p = g.player;
        g.level.setDayTime(18000);
        wear(p, NIDHOGGR_HELMET, NIDHOGGR_CHESTPLATE, NIDHOGGR_LEGGINGS);
        // Three pieces accept slowness (m_7292_ returns true); m_21219_ then clears it so that the
        // full-set attempt starts clean.
        assertTrue(p.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100)));
        p.m_21219_();
        wear(p, NIDHOGGR_HELMET, NIDHOGGR_CHESTPLATE, NIDHOGGR_LEGGINGS, NIDHOGGR_BOOTS);
        assertFalse(p.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100)), "the full set refuses slowness");

        BlockPos pond = new BlockPos(1, -61, 0);
        g.level.m_46597_(pond, Blocks.f_49990_.m_49966_());
        g.tick(4);
        // Four ticks after water is set at that spot, it must have become f_50449_.
        assertSame(Blocks.f_50449_, g.level.m_8055_(pond).m_60734_(), "frost walking");
        assertEquals(44, p.m_21233_(), 0.01);

        Zombie zombie = spawn(g, EntityType.ZOMBIE, 2, 0);
        // At the full 44 health this hit cannot leave the player below 35 % (15.4), so no nova is
        // sent.
        p.m_21153_(44);
        zombie.m_7327_(p);
        assertEquals(2, amp(zombie, MobEffects.f_19597_), "the attacker is slowed");
        assertTrue(zombie.m_146888_() > 0, "and frozen");
        assertEquals(0, told(p, "message.valvilor.frost_nova"), "no nova above 35 %");
        // Each round sets health to 16 so that the hit drops it below 15.4. Round 0 sets off the
        // nova (amplifier 3); round 1, within the minute, gives only 2. Round 2 first advances
        // game time by 1200 ticks, so the nova fires again.
        for (int i = 0; i < 3; i++) {
            if (i == 2) g.level.setGameTime(g.level.m_46467_() + 1200);
            g.tick(20);
            p.m_21153_(16);
            // Pulling the zombie back and clearing its effects each round makes amp reflect only
            // this round's hit.
            zombie.m_6034_(2.5, -60, 0.5);
            zombie.m_21219_();
            zombie.m_7327_(p);
            assertEquals(i == 1 ? 2 : 3, amp(zombie, MobEffects.f_19597_), "a hit leaving < 35 % sets off the nova, once a minute");
        }
        assertEquals(2, told(p, "message.valvilor.frost_nova"), "one nova per minute");
        zombie.m_146870_();

        p.m_6034_(0.5, -30, 0.5);
        g.tick(2);
        // With the helmet slot empty, tryToStartFallFlying must fail; with all four pieces it
        // succeeds 30 blocks up.
        wear(p, null, NIDHOGGR_CHESTPLATE, NIDHOGGR_LEGGINGS, NIDHOGGR_BOOTS);
        assertFalse(p.tryToStartFallFlying(), "no glide without the full set");
        wear(p, NIDHOGGR_HELMET, NIDHOGGR_CHESTPLATE, NIDHOGGR_LEGGINGS, NIDHOGGR_BOOTS);
        assertTrue(p.tryToStartFallFlying());
        g.tick(40);
        assertTrue(p.m_21255_());
        // After 40 ticks of gliding the chestplate has taken 1 damage; 200 more ticks must bring
        // the player to the ground and end the glide.
        assertEquals(1, p.m_6844_(EquipmentSlot.CHEST).m_41773_(), "gliding wears the chestplate");
        g.tick(200);
        assertTrue(p.m_20096_());
        assertFalse(p.m_21255_(), "the glide ends on landing");
    }
}
