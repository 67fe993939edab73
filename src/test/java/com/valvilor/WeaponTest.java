/*
 * Checks three kinds of weapon against still dummy mobs. dummy sets night, spawns a mob and fixes
 * its health and attributes, so lost (max health minus current health) measures exact damage. use
 * and strike put the weapon in the main hand; strike also waits 20 ticks and seeds a given random
 * just before the hit. That makes each chance roll come out as wanted, provided the roll is the
 * first float drawn after seeding. seed picks such a value, and cooling and all read the cooldown
 * and the entities of a given type.
 */
package com.valvilor;

import static com.valvilor.ArmourTest.*;
import static com.valvilor.EnchantmentTest.enchanted;
import static com.valvilor.registry.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.valvilor.entity.EclipseOrb;
import com.valvilor.registry.ModEffects;
import com.valvilor.registry.ModEnchantments;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeMod;

import org.junit.jupiter.api.Test;

/** J13, J20, J21: the abyssal scythe, the eclipse glaive and the Valvilor / Lunar / Eclipsium swords. */
class WeaponTest {

    /** A mob that stands still: given health, no armour, no speed, no knockback (at night, so zombies don't burn). */
    static <T extends Mob> T dummy(Game g, EntityType<T> type, double x, double z, float hp) {
        g.level.setDayTime(18000);
        T e = spawn(g, type, x, z);
        // Max and current health are both set to hp, so lost starts at 0.
        e.m_21051_(Attributes.f_22276_).m_22100_(hp);
        e.m_21153_(hp);
        e.m_21051_(Attributes.f_22279_).m_22100_(0);
        e.m_21051_(Attributes.f_22284_).m_22100_(0);
        e.m_21051_(Attributes.f_22278_).m_22100_(1);
        return e;
    }

    static float lost(LivingEntity e) {
        // Healing lowers this, so it counts net damage taken.
        return e.m_21233_() - e.m_21223_();
    }

    static InteractionResult use(Game g, ItemStack stack) {
        g.player.m_8061_(EquipmentSlot.MAINHAND, stack);
        return g.player.useItem(InteractionHand.MAIN_HAND);
    }

    static boolean cooling(Game g, Item item) {
        return g.player.m_36335_().m_41519_(item);
    }

    static <T> List<T> all(Game g, Class<T> type) {
        return g.level.getAllEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    /** A seed whose first float from a RandomSource is below (or not below) the chance. */
    static long seed(float chance, boolean below) {
        // Tries seeds from 0 upward and returns the first whose first float lands on the wanted
        // side; for example seed(0.2F, true) is the smallest seed whose first float is below 0.2.
        for (long s = 0; ; s++) if (RandomSource.m_216335_(s).m_188501_() < chance == below) return s;
    }

    /** A full-swing melee hit with the given random seeded just before it (the player's or the level's). */
    static void strike(Game g, LivingEntity target, ItemStack weapon, RandomSource random, long seed) {
        g.player.m_8061_(EquipmentSlot.MAINHAND, weapon);
        // Twenty ticks recharge the swing, so the hit lands at full strength.
        g.tick(20);
        random.setSeed(seed);
        g.player.m_5706_(target);
    }

    @Test
    void j13_abyssalScytheBeamsGreenFireAlong18Blocks() {
        Game g = Game.start();
        Zombie near = dummy(g, EntityType.ZOMBIE, 0, 12, 40), past = dummy(g, EntityType.ZOMBIE, 0, 20, 40),
                aside = dummy(g, EntityType.ZOMBIE, 4, 12, 40);
        ItemStack scythe = new ItemStack(ABYSSAL_SCYTHE.get());
        use(g, scythe);
        // The zombie 12 blocks ahead on the beam takes 10.
        assertEquals(10, lost(near), 0.01);
        assertEquals(0, amp(near, ModEffects.GREEN_FIRE.get()));
        // past stands at 20, beyond 18 blocks, and aside stands 4 off the line; neither is hurt.
        assertEquals(0, lost(past) + lost(aside), "beyond 18 blocks or off the beam");
        assertTrue(g.level.records.stream().anyMatch(r -> r.kind().equals("particle") && r.z() > 17.5), "green fire along the beam");
        // One use puts 2 damage on the scythe.
        assertEquals(2, scythe.m_41773_());
        assertTrue(cooling(g, scythe.m_41720_()));
        // 59 ticks after the use it is still cooling; one more tick makes 60, and it fires again.
        g.tick(59);
        float before = lost(near);
        use(g, scythe);
        assertEquals(before, lost(near), 0.01, "refused on cooldown");
        g.tick(1);
        use(g, scythe);
        assertTrue(lost(near) > before + 8, "ready again after 60 ticks");
    }

    @Test
    void j13_abyssalFuryShortensCooldownAndHitsHarderAndWitherIsAOneInFiveChance() {
        Game g = Game.start();
        Zombie z = dummy(g, EntityType.ZOMBIE, 0, 5, 100);
        ItemStack scythe = enchanted(ABYSSAL_SCYTHE.get(), ModEnchantments.ABYSSAL_FURY, 2);
        use(g, scythe);
        // Abyssal Fury II: 10 + 2 × 2 = 14.
        assertEquals(14, lost(z), 0.01, "10 + 2 per level");
        // The cooldown is 60 - 12 × 2 = 36: still cooling at 35, free at 36.
        g.tick(35);
        assertTrue(cooling(g, scythe.m_41720_()));
        g.tick(1);
        assertFalse(cooling(g, scythe.m_41720_()), "60 - 12 per level");

        ServerPlayer p = g.player;
        // A first float of 0.2 or more means no wither; below 0.2, the next strike applies it at
        // amplifier 1.
        strike(g, z, scythe, p.m_217043_(), seed(0.2F, false));
        assertEquals(-1, amp(z, MobEffects.f_19615_));
        strike(g, z, scythe, p.m_217043_(), seed(0.2F, true));
        assertEquals(1, amp(z, MobEffects.f_19615_));
    }

    @Test
    void j20_eclipseGlaiveThreeQuickHitsOpenARift() {
        Game g = Game.start();
        Zombie target = dummy(g, EntityType.ZOMBIE, 0, 2, 300), by = dummy(g, EntityType.ZOMBIE, 2, 2, 100);
        ItemStack glaive = new ItemStack(ECLIPSE_GLAIVE.get());
        g.player.m_21153_(10);
        hit(g, target, glaive);
        assertEquals(0, amp(target, ModEffects.GREEN_FIRE.get()));
        // Health 10 goes to 12.5 on the first hit.
        assertEquals(12.5F, g.player.m_21223_(), 0.01, "each hit heals 2.5");
        // 3 base reach plus 1.5 from the glaive in the main hand.
        assertEquals(4.5, g.player.m_21133_(ForgeMod.ENTITY_REACH.get()), 1e-9, "+1.5 reach in the main hand");
        hit(g, target, glaive);
        assertEquals(0, lost(by));
        hit(g, target, glaive);
        // The third hit in a row deals 8 to the zombie standing beside the target.
        assertEquals(8, lost(by), 0.01, "the third hit opens the rift");
        assertEquals(1, amp(by, MobEffects.f_19613_), "weakened");

        g.tick(100);
        by.m_6034_(2.5, -60, 2.5);
        hit(g, target, glaive);
        g.tick(41);
        float before = lost(by);
        hit(g, target, glaive);
        hit(g, target, glaive);
        // After the gap, two hits leave by untouched and the third adds 8 again.
        assertEquals(before, lost(by), 0.01, "a gap over 60 ticks restarts the combo");
        hit(g, target, glaive);
        assertEquals(before + 8, lost(by), 0.01);
    }

    @Test
    void j20_eclipseGlaiveOrbPullsThenImplodes() {
        Game g = Game.start();
        Zombie z = dummy(g, EntityType.ZOMBIE, 5, 8, 100);
        g.player.m_146926_(15);
        ItemStack glaive = new ItemStack(ECLIPSE_GLAIVE.get());
        use(g, glaive);
        EclipseOrb orb = all(g, EclipseOrb.class).get(0);
        assertEquals(0.5, orb.m_20185_(), 0.01);
        // With the look tilted down, the orb lands at the look target about 5.3 blocks ahead.
        assertEquals(5.3, orb.m_20189_(), 0.3, "at the look target");
        double gap = z.m_20270_(orb);
        g.tick(50);
        assertTrue(z.m_20270_(orb) < gap - 1, "pulled in: " + gap + " -> " + z.m_20270_(orb));
        g.tick(9);
        float pulled = lost(z);
        // By tick 59 the pull has dealt at least 2 (1 every 10 ticks).
        assertTrue(pulled >= 2, "1 every 10 ticks while pulling: " + pulled);
        g.tick(1);
        // The implosion comes at tick 60 and adds exactly 14.
        assertEquals(pulled + 14, lost(z), 0.01, "the implosion hits for 14");
        assertEquals(1, amp(z, MobEffects.f_19597_));
        assertEquals(0, amp(z, MobEffects.f_19610_));
        g.tick(18);
        assertTrue(orb.m_213877_());
        assertTrue(cooling(g, glaive.m_41720_()));
        g.tick(222);
        // From the use, 50 + 9 + 1 + 18 + 222 = 300 ticks pass, which is 240 after the implosion
        // at tick 60.
        assertFalse(cooling(g, glaive.m_41720_()), "240 ticks");
    }

    @Test
    void j21_swordsCallLightningOnAQuarterOfHitsAndDash() {
        Game g = Game.start();
        ServerPlayer p = g.player;
        Zombie target = dummy(g, EntityType.ZOMBIE, 0, 2, 200), by = dummy(g, EntityType.ZOMBIE, 2, 2, 200);
        // A first float of 0.25 or more means no bolt and no harm to the zombie beside the target.
        strike(g, target, new ItemStack(VALVILOR_SWORD.get()), g.level.f_46441_, seed(0.25F, false));
        assertEquals(0, lost(by));
        assertEquals(0, all(g, LightningBolt.class).size());
        strike(g, target, new ItemStack(VALVILOR_SWORD.get()), g.level.f_46441_, seed(0.25F, true));
        assertEquals(8, lost(by), 0.01, "lightning hits the area around the target");
        assertEquals(1, all(g, LightningBolt.class).size());
        strike(g, target, new ItemStack(VALVILOR_SWORD_LUNAR.get()), g.level.f_46441_, seed(0.25F, true));
        // The total adds up: 8 from the first bolt plus 10.8 from the Lunar sword's bolt.
        assertEquals(18.8, lost(by), 0.01, "10.8 with the Lunar sword");

        p.m_21153_(10);
        strike(g, target, new ItemStack(ECLIPSIUM_SWORD.get()), g.level.f_46441_, seed(0.25F, false));
        // Health 10 goes to 13 with one hit.
        assertEquals(13, p.m_21223_(), 0.01, "Eclipsium heals 3 a hit");
        assertEquals(0, amp(target, ModEffects.GREEN_FIRE.get()));
        // No bolt this time, so by stays at 18.8.
        assertEquals(18.8, lost(by), 0.01);

        ItemStack sword = new ItemStack(VALVILOR_SWORD.get());
        use(g, sword);
        // The dash sets the player's speed to 2.1, almost all of it along +z.
        assertEquals(2.1, p.m_20184_().m_82553_(), 0.01);
        assertTrue(p.m_20184_().f_82481_ > 1.9, "dash along the look");
        g.tick(20);
        use(g, sword);
        assertTrue(p.m_20184_().m_82553_() < 1, "no dash on cooldown");
        g.tick(80);
        // 20 + 80 = 100 ticks after the first dash, the cooldown is over.
        use(g, sword);
        assertEquals(2.1, p.m_20184_().m_82553_(), 0.01, "100 ticks");
    }
}
