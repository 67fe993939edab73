/*
 * Tests the player's relic weapons: the Moon Silver spear, Fenrir Bite, the Nidhoggr tail spear
 * and the Ymir axe. Each test starts its own game and sets the day time. ready puts the item in
 * the main hand and waits 20 ticks so each hit is a full swing. Hits use zombies and wolves placed
 * by the spawn helper in ArmourTest. Effects are read through amp, where -1 means the effect is
 * absent, which is how untouched targets are checked.
 */
package com.valvilor;

import static com.valvilor.ArmourTest.amp;
import static com.valvilor.ArmourTest.spawn;

import static com.valvilor.registry.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.valvilor.entity.FrostBolt;
import com.valvilor.entity.IceSpike;
import com.valvilor.registry.ModEffects;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeMod;

import org.junit.jupiter.api.Test;

/** J22, J23, J25, J26: Moon Silver spear, Fenrir Bite, tail spear and Ymir axe, hit and used by the player. */
class RelicWeaponTest {

    /** The player takes the item in hand and waits for a full swing. */
    static ItemStack ready(Game g, Item item) {
        ItemStack s = new ItemStack(item);
        g.player.m_8061_(EquipmentSlot.MAINHAND, s);
        // Waits 20 ticks so the attack lands at full strength and damage numbers are comparable.
        g.tick(20);
        return s;
    }

    static long count(Game g, Class<?> type) {
        return g.level.getAllEntities().stream().filter(type::isInstance).count();
    }

    /** Hits a fresh zombie with the Moon Silver spear at this day time. */
    static Zombie spearHit(Game g, long dayTime) {
        // Each call readies a new spear and a new zombie two blocks ahead, so earlier effects
        // never carry over.
        ready(g, MOON_SILVER_SPEAR.get());
        g.level.setDayTime(dayTime);
        Zombie z = spawn(g, EntityType.ZOMBIE, 0, 2);
        g.player.m_5706_(z);
        return z;
    }

    @Test
    void j22_moonSilverSpearGlowsAndAtNightSlowsAndHurtsMore() {
        Game g = Game.start();
        Zombie day = spearHit(g, 6000);
        float dayHealth = day.m_21223_();
        assertEquals(0, amp(day, MobEffects.f_19619_));
        assertEquals(-1, amp(day, MobEffects.f_19597_));
        Zombie night = spearHit(g, 18000);
        assertEquals(0, amp(night, MobEffects.f_19619_));
        assertEquals(0, amp(night, MobEffects.f_19597_));
        // Day and night zombies start with the same health, so their difference is the night
        // bonus: 3.0.
        assertEquals(3.0f, dayHealth - night.m_21223_(), 1e-4, "3 magic damage more at night");
        assertEquals(4.0, g.player.m_21133_(ForgeMod.ENTITY_REACH.get()), 1e-9, "+1 reach in the main hand");
    }

    @Test
    void spearNightWindowIs13000To23000OfEachDay() {
        Game g = Game.start();
        // The window wraps every 24000 ticks, so 37000 is 13000 of the next day and counts as
        // night; 12999 and 23000 fall just outside.
        long[] times = {12999, 13000, 22999, 23000, 24000 + 13000};
        boolean[] night = {false, true, true, false, true};
        for (int i = 0; i < times.length; i++)
            assertEquals(night[i], amp(spearHit(g, times[i]), MobEffects.f_19597_) == 0, "day time " + times[i]);
    }

    @Test
    void j23_fenrirBiteBleedsAndHowlBuffsPlayerAndWolvesAndWeakensFoes() {
        Game g = Game.start();
        g.level.setDayTime(18000);
        ItemStack bite = ready(g, FENRIR_BITE.get());
        // near is 3 blocks away and far is 12, past the 10-block reach of the howl.
        Zombie near = spawn(g, EntityType.ZOMBIE, 0, 3), far = spawn(g, EntityType.ZOMBIE, 12, 0);
        g.player.m_5706_(near);
        assertEquals(0, amp(near, ModEffects.BLEEDING.get()));
        Wolf pet = spawn(g, EntityType.f_20499_, 2, 0), stray = spawn(g, EntityType.f_20499_, -2, 0);
        pet.m_21828_(g.player);
        // The howl must cost exactly 2 durability.
        int worn = bite.m_41773_();
        assertEquals(InteractionResult.CONSUME, g.player.useItem(InteractionHand.MAIN_HAND));
        assertEquals(0, amp(g.player, MobEffects.f_19600_));
        assertEquals(0, amp(g.player, MobEffects.f_19596_));
        assertEquals(0, amp(pet, MobEffects.f_19600_));
        assertEquals(0, amp(pet, MobEffects.f_19605_));
        // stray is not tamed, so it gets no buff.
        assertEquals(-1, amp(stray, MobEffects.f_19600_), "only the player's tame wolves");
        assertEquals(1, amp(near, MobEffects.f_19597_));
        assertEquals(0, amp(near, MobEffects.f_19613_));
        assertEquals(-1, amp(far, MobEffects.f_19613_), "foes beyond 10 blocks untouched");
        assertEquals(worn + 2, bite.m_41773_());
    }

    @Test
    void bleedingStacksToThreeAndHowlCoolsDownThirtySeconds() {
        Game g = Game.start();
        g.level.setDayTime(18000);
        Zombie z = spawn(g, EntityType.ZOMBIE, 0, 3);
        z.m_21153_(1000);
        // Four hits give amplifiers 0, 1, 2, 2: bleeding caps at level 3. The zombie's health is
        // set to 1000 first so it survives all the hits.
        for (int expected : new int[] {0, 1, 2, 2}) {
            ready(g, FENRIR_BITE.get());
            g.player.m_5706_(z);
            assertEquals(expected, amp(z, ModEffects.BLEEDING.get()));
        }
        assertEquals(InteractionResult.CONSUME, g.player.useItem(InteractionHand.MAIN_HAND));
        // After 599 ticks the howl is still cooling; one more tick makes 600, 30 seconds, and it
        // works again.
        g.tick(599);
        assertEquals(InteractionResult.PASS, g.player.useItem(InteractionHand.MAIN_HAND));
        g.tick(1);
        assertEquals(InteractionResult.CONSUME, g.player.useItem(InteractionHand.MAIN_HAND));
    }

    @Test
    void j25_tailSpearFreezesOnHitAndFiresAFrostBoltThatFreezesWater() {
        Game g = Game.start();
        g.level.setDayTime(18000);
        ready(g, NIDHOGGR_TAIL_SPEAR.get());
        assertEquals(5.0, g.player.m_21133_(ForgeMod.ENTITY_REACH.get()), 1e-9, "+2 reach in the main hand");
        Zombie hit = spawn(g, EntityType.ZOMBIE, 3, 0);
        g.player.m_5706_(hit);
        assertEquals(100, hit.m_146888_());
        assertEquals(1, amp(hit, MobEffects.f_19597_));

        Zombie target = spawn(g, EntityType.ZOMBIE, 0, 6);
        // The water sits one below ground level, under the zombie's path.
        BlockPos pool = new BlockPos(1, -61, 4);
        g.level.m_46597_(pool, Blocks.f_49990_.m_49966_());
        float health = target.m_21223_();
        // Pitch 20 aims down towards the zombie six blocks ahead.
        g.player.m_146926_(20);
        assertEquals(InteractionResult.CONSUME, g.player.useItem(InteractionHand.MAIN_HAND));
        assertEquals(1, count(g, FrostBolt.class));
        // Within 10 ticks the bolt has hit and is gone; the zombie's health loss equals
        // FrostBolt.DAMAGE.
        g.tick(10);
        assertEquals(0, count(g, FrostBolt.class));
        assertEquals(FrostBolt.DAMAGE, health - target.m_21223_(), 1e-4);
        assertEquals(2, amp(target, MobEffects.f_19597_));
        assertTrue(target.m_146888_() > target.m_146891_(), "fully frozen");
        assertTrue(g.level.m_8055_(pool).m_60713_(Blocks.f_50449_), "water under the burst froze");
        assertEquals(InteractionResult.PASS, g.player.useItem(InteractionHand.MAIN_HAND), "cooldown");
        // 10 ticks of flight plus 50 more, 60 after the shot, ends the cooldown.
        g.tick(50);
        assertEquals(InteractionResult.CONSUME, g.player.useItem(InteractionHand.MAIN_HAND));
    }

    @Test
    void j26_ymirAxeFreezesOnHitAndRaisesNineIceSpikes() {
        Game g = Game.start();
        g.level.setDayTime(18000);
        ready(g, YMIR_AXE.get());
        Zombie hit = spawn(g, EntityType.ZOMBIE, 3, 0);
        g.player.m_5706_(hit);
        assertEquals(1, amp(hit, MobEffects.f_19597_));
        assertEquals(60, hit.m_146888_());

        Zombie inLine = spawn(g, EntityType.ZOMBIE, 0, 6);
        // The tamed wolf stands between the player and the target zombie.
        Wolf pet = spawn(g, EntityType.f_20499_, 0, 4);
        pet.m_21828_(g.player);
        float health = inLine.m_21223_(), petHealth = pet.m_21223_();
        assertEquals(InteractionResult.CONSUME, g.player.useItem(InteractionHand.MAIN_HAND));
        // The spikes exist as soon as the axe is used; after 12 ticks one of them has struck the
        // zombie for 9.
        assertEquals(9, count(g, IceSpike.class));
        g.tick(12);
        assertEquals(9.0f, health - inLine.m_21223_(), 1e-4, "one spike struck the zombie");
        assertEquals(1, amp(inLine, MobEffects.f_19597_));
        assertEquals(petHealth, pet.m_21223_(), "the owner's pet is spared");
        // After 52 ticks in all, the spikes are gone while the cooldown still refuses another use.
        g.tick(40);
        assertEquals(0, count(g, IceSpike.class));
        assertEquals(InteractionResult.PASS, g.player.useItem(InteractionHand.MAIN_HAND), "cooldown");
    }
}
