/*
 * Tests two rideable steeds, Lunareth and Lirial. Each test instance owns one Game g that all
 * helpers use: placeEgg uses a spawn egg on the ground and returns the first entity of the wanted
 * class; spawn creates a mob at (3.5, -60, 3.5) and runs its spawn setup as NATURAL; saddleAndRide
 * can saddle the steed, mounts it, drives it forward for 20 ticks and returns how far it moved
 * south; reload saves an entity to a tag and creates a new one from it. Taming, bloodline, coat
 * and spawn chances are checked as counts over many trials with fixed seeds, each count held to a
 * band around its expected value.
 */
package com.valvilor;

import static org.junit.jupiter.api.Assertions.*;

import com.valvilor.entity.Lirial;
import com.valvilor.entity.Lunareth;
import com.valvilor.registry.ModEntities;
import com.valvilor.registry.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

/** J50 Lunareth and J51 Lirial: spawned, tamed, saddled, ridden; Lunareth's bloodline, spawn rules and frost breath. */
class SteedTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own world.
     */
    final Game g = Game.start();

    <T extends Entity> T placeEgg(net.minecraft.world.item.Item egg, Class<T> type) {
        hold(new ItemStack(egg));
        g.player.useItemOn(g.ground(3, 0), Direction.UP, InteractionHand.MAIN_HAND);
        // findFirst returns any entity of the class, which is enough because each test uses only
        // one egg per world.
        return g.level.getAllEntities().stream().filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
    }

    void hold(ItemStack stack) {
        g.player.setItemInHand(InteractionHand.MAIN_HAND, stack);
    }

    <T extends Mob> T spawn(EntityType<T> type) {
        T mob = type.m_20615_(g.level);
        mob.m_6034_(3.5, -60, 3.5);
        mob.m_6518_(g.level, g.level.m_6436_(mob.m_20183_()), MobSpawnType.NATURAL, null, null);
        return mob;
    }

    /** Saddles a tamed steed, mounts it facing south and rides forward; how far it went south. */
    double saddleAndRide(AbstractHorse steed, boolean saddle) {
        if (saddle) {
            g.player.m_8127_(); // dismounts to saddle it
            hold(new ItemStack(Items.f_42450_));
            g.player.m_36157_(steed, InteractionHand.MAIN_HAND);
            assertTrue(steed.m_6254_());
            assertTrue(g.player.m_21205_().m_41619_());
            g.tick(61); // boarding cooldown after dismounting
        }
        // The hand is emptied before mounting so the interaction mounts rather than feeds or
        // saddles.
        hold(ItemStack.f_41583_);
        // Mounts only when not already riding, for example after the saddle branch has dismounted.
        if (g.player.m_20202_() != steed) g.player.m_36157_(steed, InteractionHand.MAIN_HAND);
        assertEquals(steed, g.player.m_20202_());
        g.player.m_146922_(0);
        double z = steed.m_20189_();
        // 20 ticks of forward input, then 5 ticks with none before the position is read.
        for (int i = 0; i < 20; i++) {
            g.player.f_20902_ = 1;
            g.tick(1);
        }
        g.player.f_20902_ = 0;
        g.tick(5);
        // Positive when the steed moved south, toward +z.
        return steed.m_20189_() - z;
    }

    Entity reload(Entity e) {
        CompoundTag tag = new CompoundTag();
        e.save(tag);
        // A new entity built from the saved tag, so asserts on it show which data survives a save
        // and load.
        return EntityType.create(tag, g.level).orElseThrow();
    }

    @Test
    void j50_lunarethTamedWithMoonSilverRiddenBreathesFrost() {
        Lunareth steed = placeEgg(ModItems.LUNARETH_SPAWN_EGG.get(), Lunareth.class);
        g.player.m_36157_(steed, InteractionHand.MAIN_HAND); // a wild one won't be mounted
        assertNull(g.player.m_20202_());
        hold(new ItemStack(ModItems.MOON_SILVER_INGOT.get(), 40));
        int fed = 0;
        // Feeds one interaction at a time until the steed is tamed; the cap of 40 ends the loop,
        // and the assert below fails if it never tames.
        while (!steed.m_30614_() && fed < 40) {
            g.player.m_36157_(steed, InteractionHand.MAIN_HAND);
            fed++;
        }
        assertTrue(steed.m_30614_());
        assertEquals(g.player.m_20148_(), steed.m_21805_());
        // One ingot is spent on each feed, so 40 - fed remain.
        assertEquals(40 - fed, g.player.m_21205_().m_41613_());

        assertTrue(saddleAndRide(steed, true) > 3);
        IronGolem golem = EntityType.IRON_GOLEM.m_20615_(g.level);
        // The golem stands 6 blocks south of the steed, in the direction it was ridden.
        golem.m_6034_(steed.m_20185_(), -60, steed.m_20189_() + 6);
        g.level.m_7967_(golem);
        g.player.m_146926_(15);
        Minecraft.m_91087_().useKey(InteractionHand.MAIN_HAND); // the use key while riding: FrostBreathPacket
        // An iron golem has 100 health, so 93 means the breath dealt 7; the next lines pin its
        // second value at 260 and an amplifier of 2.
        assertEquals(93, golem.m_21223_(), 0.01);
        assertEquals(260, golem.m_146888_());
        assertEquals(2, golem.m_21124_(MobEffects.f_19597_).m_19564_());
        assertEquals(g.player, golem.getLastHurtByMob());
    }

    @Test
    void lunarethTamingChanceBabiesAndBloodline() {
        int tamed = 0;
        // 90 wild Lunareth, each with its random seeded by its index, are offered one nugget each.
        for (int i = 0; i < 90; i++) {
            Lunareth wild = spawn(ModEntities.LUNARETH.get());
            wild.m_217043_().setSeed(i);
            hold(new ItemStack(ModItems.MOON_SILVER_NUGGET.get()));
            g.player.m_36157_(wild, InteractionHand.MAIN_HAND);
            // The nugget is used up whether or not the steed tames.
            assertTrue(g.player.m_21205_().m_41619_());
            if (wild.m_30614_()) tamed++;
        }
        // One in three of 90 is 30; 19 to 41 are accepted.
        assertTrue(tamed > 18 && tamed < 42, "one in three: " + tamed);

        Lunareth foal = spawn(ModEntities.LUNARETH.get());
        foal.m_6863_(true);
        hold(new ItemStack(ModItems.MOON_SILVER_INGOT.get()));
        g.player.m_36157_(foal, InteractionHand.MAIN_HAND);
        assertFalse(foal.m_30614_()); // a foal is fed, not tamed: it grows a second
        // The foal's age starts at -24000 and one ingot moves it by 400, to -23600.
        assertEquals(-24000 + 400, foal.m_146764_());

        // Seeding the level random makes the amethyst count repeatable.
        g.level.f_46441_.setSeed(3);
        Lunareth amethyst = null;
        int count = 0;
        for (int i = 0; i < 400; i++) {
            Lunareth l = spawn(ModEntities.LUNARETH.get());
            if (l.isAmethyst()) {
                count++;
                amethyst = l;
            }
        }
        // About 6 % of 400 is 24; 11 to 41 are accepted, and since that needs at least 11,
        // amethyst is not null below.
        assertTrue(count > 10 && count < 42, "about 6 %: " + count);
        Entity loaded = reload(amethyst);
        assertTrue(((Lunareth) loaded).isAmethyst()); // kept through save and load
        Lunareth plain = spawn(ModEntities.LUNARETH.get());
        plain.setAmethyst(false);
        int bred = 0, bredUp = 0;
        // 200 foals from each pairing: 90 % with two amethyst parents is 180 (more than 165
        // needed), and 40 % with one is 80 (56 to 104 accepted).
        for (int i = 0; i < 200; i++) {
            if (((Lunareth) amethyst.m_142606_(g.level, amethyst)).isAmethyst()) bred++;
            if (((Lunareth) plain.m_142606_(g.level, amethyst)).isAmethyst()) bredUp++;
        }
        assertTrue(bred > 165, "90 % of two amethyst parents' foals: " + bred);
        assertTrue(bredUp > 55 && bredUp < 105, "40 % with one: " + bredUp);
    }

    @Test
    void lunarethSpawnRules() {
        EntityType<Lunareth> type = ModEntities.LUNARETH.get();
        // Three test spots on the flat world; the next two lines change the ground under dirt and
        // put a stone block 4 above roofed.
        BlockPos grass = new BlockPos(3, -60, 3), dirt = new BlockPos(9, -60, 3), roofed = new BlockPos(3, -60, 9);
        g.level.m_46597_(dirt.m_7495_(), Blocks.f_50493_.m_49966_());
        g.level.m_46597_(roofed.above(4), Blocks.f_50069_.m_49966_());
        // A fixed-seed random is shared by all checks, so the counts repeat.
        RandomSource random = RandomSource.m_216335_(11);
        int natural = 0, seeded = 0;
        for (int i = 0; i < 600; i++) {
            // 600 trials: a third is 200 natural passes (161 to 239 accepted), and one in twenty
            // is 30 world-generation passes (13 to 49).
            if (SpawnPlacements.checkSpawnRules(type, g.level, MobSpawnType.NATURAL, grass, random)) natural++;
            if (SpawnPlacements.checkSpawnRules(type, g.level, MobSpawnType.CHUNK_GENERATION, grass, random)) seeded++;
            // Dirt ground and a roof both rule out natural spawns on every trial.
            assertFalse(SpawnPlacements.checkSpawnRules(type, g.level, MobSpawnType.NATURAL, dirt, random));
            assertFalse(SpawnPlacements.checkSpawnRules(type, g.level, MobSpawnType.NATURAL, roofed, random));
        }
        assertTrue(natural > 160 && natural < 240, "a third: " + natural);
        assertTrue(seeded > 12 && seeded < 50, "one in twenty at world generation: " + seeded);
        // Spawn eggs ignore the ground rule on dirt, but fail five blocks up in the air.
        assertTrue(SpawnPlacements.checkSpawnRules(type, g.level, MobSpawnType.SPAWN_EGG, dirt, random));
        assertFalse(SpawnPlacements.checkSpawnRules(type, g.level, MobSpawnType.SPAWN_EGG, grass.above(5), random));

        Lunareth herd = spawn(type);
        // At (120, 40) the herd is about 123 blocks from grass at (3, 3), since √(117² + 37²) ≈
        // 122.7, which is inside the 160-block gap.
        herd.m_6034_(120, -60, 40);
        g.level.m_7967_(herd);
        for (int i = 0; i < 100; i++) // herds are kept 160 blocks apart
            assertFalse(SpawnPlacements.checkSpawnRules(type, g.level, MobSpawnType.NATURAL, grass, random));
    }

    @Test
    void j51_lirialVariantTamingSaddleRiding() {
        Lirial lirial = placeEgg(ModItems.LIRIAL_SPAWN_EGG.get(), Lirial.class);
        // The coat has to come back unchanged after a save and load.
        int variant = lirial.getVariant();
        assertEquals(variant, ((Lirial) reload(lirial)).getVariant());

        int thrown = 0;
        // Up to 3000 ticks; thrown counts the ticks that began with the player riding and ended
        // with the player off.
        for (int i = 0; i < 3000 && !lirial.m_30614_(); i++) { // ridden until it stops throwing its rider
            if (g.player.m_20202_() != lirial) g.player.m_36157_(lirial, InteractionHand.MAIN_HAND);
            boolean riding = g.player.m_20202_() == lirial;
            g.tick(1);
            if (riding && g.player.m_20202_() == null) thrown++;
        }
        assertTrue(lirial.m_30614_());
        assertTrue(thrown > 0);
        assertEquals(g.player.m_20148_(), lirial.m_21805_());
        assertTrue(Math.abs(saddleAndRide(lirial, false)) < 0.5); // no saddle, no steering
        assertTrue(saddleAndRide(lirial, true) > 3);
    }

    @Test
    void lirialCoatsByDayAndNight() {
        // The seed makes the coat counts repeatable.
        g.level.f_46441_.setSeed(5);
        int[] day = new int[3], night = new int[3];
        // getVariant indexes three-slot arrays, so coats here run from 0 to 2.
        for (int i = 0; i < 500; i++) day[spawn(ModEntities.LIRIAL.get()).getVariant()]++;
        g.level.setDayTime(18000);
        for (int i = 0; i < 500; i++) night[spawn(ModEntities.LIRIAL.get()).getVariant()]++;
        // Of 500: 10 % lunar by day is 50 (26 to 79 accepted), 30 % by night is 150 (more than 100
        // and more than twice the day's count), and 20 % dusk is 100 (71 to 134).
        assertTrue(day[Lirial.LUNAR] > 25 && day[Lirial.LUNAR] < 80, "10 % lunar by day: " + day[1]);
        assertTrue(night[Lirial.LUNAR] > 100 && night[Lirial.LUNAR] > 2 * day[Lirial.LUNAR], "30 % by night: " + night[1]);
        assertTrue(day[Lirial.DUSK] > 70 && day[Lirial.DUSK] < 135, "20 % dusk: " + day[2]);

        CompoundTag tag = new CompoundTag();
        spawn(ModEntities.LIRIAL.get()).save(tag);
        // A saved Variant of 7 lies outside 0 to 2, and it loads as DUSK.
        tag.m_128405_("Variant", 7);
        assertEquals(Lirial.DUSK, ((Lirial) EntityType.create(tag, g.level).orElseThrow()).getVariant());
    }
}
