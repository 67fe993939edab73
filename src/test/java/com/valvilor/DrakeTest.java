/*
 * Takes one drake from a spawn-egg hatchling through taming, growth, saddling, riding, frost
 * breath and flight in a single test, because each step needs the state the one before left. The
 * give helper puts an item in a player's main hand and interacts with the drake. The ride helper
 * sets the player's look and forward input before each game tick, and flyWithClient also ticks the
 * client so that client-side input reaches the server.
 */
package com.valvilor;

import static com.valvilor.YmirTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.valvilor.entity.NidhoggrDrake;
import com.valvilor.registry.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

/** J43: the Nidhoggr drake, tamed with fish, grown, saddled, ridden and flown, breathing frost when its rider presses use. */
class DrakeTest {
    final Game g = Game.start();
    final ServerPlayer p = g.player;

    InteractionResult give(ServerPlayer who, Item item, NidhoggrDrake d) {
        // Air stands for an empty hand, which the test uses to sit the drake and later to mount
        // it; any other item is given as a stack of 10.
        who.setItemInHand(InteractionHand.MAIN_HAND, item == Items.AIR ? ItemStack.f_41583_ : new ItemStack(item, 10));
        return who.m_36157_(d, InteractionHand.MAIN_HAND);
    }

    /** Rides for the given ticks, the rider looking along yaw / pitch and holding forward (or not). */
    void ride(int ticks, float yaw, float pitch, float forward) {
        for (int i = 0; i < ticks; i++) {
            p.m_146922_(yaw);
            p.m_146926_(pitch);
            p.f_20902_ = forward;
            g.tick(1);
        }
    }

    /**
     * Each step rides one tick facing yaw -90 with no forward input and then runs the client once,
     * so the held jump key acts through the rider's client.
     */
    void flyWithClient(int ticks) {
        for (int i = 0; i < ticks; i++) {
            ride(1, -90, 0, 0);
            Minecraft.m_91087_().tick();
        }
    }

    @Test
    void j43_drakeTamedWithFishGrowsIsSaddledRiddenFlownAndBreathesFrost() {
        // Lays a floor of one block at y -55 over x -3..24 and z -6..6, so the drake has ground to
        // walk on and a ledge past x 24 to fly off.
        for (BlockPos b : BlockPos.m_121940_(new BlockPos(-3, -55, -6), new BlockPos(24, -55, 6))) g.level.m_46597_(b, Blocks.f_50069_.m_49966_());
        p.m_6034_(0.5, -54, 0.5);
        NidhoggrDrake d = egg(g, ModItems.NIDHOGGR_DRAKE_SPAWN_EGG, new BlockPos(3, -55, 0), NidhoggrDrake.class);
        g.tick(1);
        assertTrue(d.getGrowth() < 0.001 && d.m_20205_() < 0.8, "a hatchling");

        give(p, Items.IRON_INGOT, d);
        assertFalse(d.m_21824_(), "only fish tame it");
        d.m_217043_().setSeed(43);
        // Seeding the drake's random and a separate source with the same 43 lets the loop predict
        // each taming roll: a 0 out of 3 wins.
        RandomSource rolls = RandomSource.m_216335_(43);
        int tries = 0;
        ItemStack fish = new ItemStack(Items.COD, 10);
        while (!d.m_21824_() && tries < 10) {
            boolean wins = rolls.m_188503_(3) == 0;
            p.setItemInHand(InteractionHand.MAIN_HAND, fish);
            p.m_36157_(d, InteractionHand.MAIN_HAND);
            assertEquals(wins, d.m_21824_(), "a 1-in-3 chance per fish, try " + ++tries);
        }
        // Each try uses up one fish from the stack of 10.
        assertEquals(10 - tries, fish.m_41613_());
        assertSame(p, d.m_269323_());
        // The test expects one byte-6 entity event per failed try, which is one fewer than the
        // number of tries.
        assertEquals(tries - 1, g.level.records.stream().filter(r -> r.kind().equals("entityEvent") && r.what().equals((byte) 6)).count());

        give(p, Items.AIR, d);
        assertTrue(d.m_21827_(), "told to sit");
        float grown = d.getGrowth();
        g.tick(200);
        // Sitting for 200 ticks adds 200 × GROW_PER_TICK to growth.
        assertEquals(grown + 200 * NidhoggrDrake.GROW_PER_TICK, d.getGrowth(), 1e-4, "it grows with time");
        grown = d.getGrowth();
        give(p, Items.COD, d);
        assertEquals(grown + NidhoggrDrake.FISH_GROWTH, d.getGrowth(), 1e-4, "and with fish");
        // Width is the adult 2.6 scaled by scaleFor of the current growth.
        assertEquals(2.6 * NidhoggrDrake.scaleFor(d.getGrowth()), d.m_20205_(), 0.01);
        give(p, Items.f_42450_, d);
        assertFalse(d.m_6254_(), "no saddle on a young drake");
        give(p, ModItems.ICE_HEART.get(), d);
        assertTrue(d.isAdult());
        assertEquals(2.6, d.m_20205_(), 0.01);
        give(p, Items.f_42450_, d);
        assertTrue(d.m_6254_());
        ServerPlayer other = g.server.login("Other");
        // Another player's empty hand gets PASS, so only the owner can sit or mount it.
        assertEquals(InteractionResult.PASS, give(other, Items.AIR, d), "it answers only its owner");
        give(p, Items.AIR, d);
        assertSame(d, p.m_20202_());
        assertSame(p, d.m_6688_());

        ride(20, -90, 0, 0);
        // After 20 ticks the drake's yaw matches the rider's -90, so wrapDegrees(yaw + 90) is 0.
        assertEquals(0, Mth.wrapDegrees(d.m_146908_() + 90), 0.01, "it turns to its rider's heading");
        double x0 = d.m_20185_();
        ride(10, -90, 0, 1);
        assertTrue(d.m_20185_() > x0 + 2, "walks where the rider heads");
        assertTrue(d.m_20096_());

        Minecraft mc = Minecraft.m_91087_();
        mc.joinWorld(g.level, p);
        Zombie zombie = EntityType.ZOMBIE.m_20615_(g.level);
        zombie.m_7678_(d.m_20185_() + 9, -54, d.m_20189_(), 0, 0);
        g.level.m_7967_(zombie);
        p.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        // With the client joined and an empty hand, the use key breathes frost on the zombie
        // placed 9 blocks ahead in +x.
        mc.useKey(InteractionHand.MAIN_HAND);
        assertTrue(zombie.m_146888_() > 100 && zombie.m_21023_(MobEffects.f_19597_), "frozen and slowed");
        zombie.m_146870_();
        g.tick(30); // it walks on as the rider's push fades

        ride(40, -90, -30, 1);
        // Pitch -30 looks up, so past the floor's end at x 24 the drake stays above -52 instead of
        // dropping.
        assertTrue(d.m_20185_() > 25 && d.m_20186_() > -52, "off the ledge it flies where the rider looks: " + d.m_20182_());
        ride(60, -90, 0, 0);
        double y = d.m_20186_();
        ride(20, -90, 0, 0);
        // After 60 idle ticks to settle, the next 20 should lower it by about 1.2, give or take
        // 0.3.
        assertEquals(y - 1.2, d.m_20186_(), 0.3, "idle, it sinks slowly");

        // jump held: the rider's client climbs and the server takes its place; let go, it sinks again
        Entity seen = mc.f_91073_.m_6815_(d.m_19879_());
        // With jump held, the rider's client moves its copy of the drake upward, and the server
        // copy must match it exactly.
        mc.f_91066_.f_92089_.m_7249_(true);
        y = d.m_20186_();
        flyWithClient(20);
        assertTrue(seen.m_20186_() > y + 3, "climbs: " + seen.m_20186_());
        assertEquals(seen.m_20186_(), d.m_20186_(), 1e-9);
        mc.f_91066_.f_92089_.m_7249_(false);
        flyWithClient(60);
        y = d.m_20186_();
        flyWithClient(20);
        assertTrue(d.m_20186_() < y && seen.m_20186_() == d.m_20186_(), "sinks: " + d.m_20186_());
        // 450 idle ticks bring it down to the floor at -60, and full health shows the landing did
        // no fall damage.
        ride(450, -90, 0, 0);
        assertEquals(-60, d.m_20186_(), 0.01, "down on the ground");
        assertEquals(d.m_21233_(), d.m_21223_(), "no fall damage");
    }
}
