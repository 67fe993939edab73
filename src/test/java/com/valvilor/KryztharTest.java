/*
 * Spawns Kryzthar from its egg and drives the fight with helpers from YmirTest. The main test
 * checks its rise, its hover height, three kinds of attack, the knights it calls once below half
 * health, and the defeat messages. The second test aims a bow shot at it and feeds it damage
 * sources and effects to see which it refuses. rise() comes first in each test because it fixes
 * the random seed and lets the climb finish before anything else is asserted.
 */
package com.valvilor;

import static com.valvilor.YmirTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.valvilor.entity.AncientKnight;
import com.valvilor.entity.GreenFireball;
import com.valvilor.entity.Kryzthar;
import com.valvilor.registry.ModItems;

import java.util.List;

import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** J45: Kryzthar rises, hovers, slams, beams and throws volleys, calls Ancient Knights below half health, and shrugs off projectiles. */
class KryztharTest {
    final Game g = Game.start();

    Kryzthar rise() {
        // Seeding right after spawning fixes its attack choices for the rest of the test.
        Kryzthar k = egg(g, ModItems.KRYZTHAR_SPAWN_EGG, 0, 8, Kryzthar.class);
        k.m_217043_().setSeed(45);
        double y0 = k.m_20186_();
        // A hit during the climb must leave health at the full 450.
        g.player.m_5706_(k);
        assertEquals(450, k.m_21223_(), "untouchable while it rises");
        fight(g, 40, 0.5, -60, 0.5);
        assertTrue(k.m_20186_() > y0 + 1.5, "it rose from " + y0 + " to " + k.m_20186_());
        return k;
    }

    /** The player keeps close to Kryzthar, 3 blocks to its side. */
    float chase(Kryzthar k, int ticks) {
        float taken = 0;
        // The point handed to fight follows Kryzthar's current x plus 3 and its z, recomputed
        // every tick, and the per-tick returns are summed.
        for (int i = 0; i < ticks; i++) taken += fight(g, 1, k.m_20185_() + 3, -60, k.m_20189_());
        return taken;
    }

    @Test
    void j45_kryztharRisesHoversAttacksAndCallsKnights() {
        Kryzthar k = rise();
        ServerBossEvent bar = bar(g.player);
        assertEquals("entity.valvilor.kryzthar", bar.getName().getString());
        fight(g, 30, 0.5, -60, 0.5);
        // The player stands at -60, so -57.5 is 2.5 above.
        assertEquals(-57.5, k.m_20186_(), 0.3, "hovering 2.5 above its target");
        assertFalse(k.m_20096_());

        boolean slam = false, beam = false, volley = false;
        // Runs up to 600 ticks, stopping early once all three attacks have been seen.
        for (int i = 0; i < 600 && !(slam && beam && volley); i++) {
            // A single tick returning 15 or more is taken as a slam.
            if (chase(k, 1) >= 15) slam = true;
            beam |= g.player.m_21023_(MobEffects.f_19615_);
            // Any green fireball in the level counts as a volley.
            volley |= !all(g, GreenFireball.class).isEmpty();
            g.player.m_21219_();
        }
        assertTrue(slam && beam && volley, "slam " + slam + ", beam " + beam + ", volley " + volley);
        assertTrue(all(g, AncientKnight.class).isEmpty());

        strike(g, k, 0.5F);
        g.tick(1);
        // The bar tracks the health fraction that strike set.
        assertEquals(0.5F, bar.getProgress(), 0.01F);
        for (int i = 0; i < 150 && all(g, AncientKnight.class).isEmpty(); i++) chase(k, 1);
        List<AncientKnight> knights = all(g, AncientKnight.class);
        assertEquals(3, knights.size(), "three knights below half health");
        for (AncientKnight knight : knights) {
            assertTrue(knight.isAbyssalServant());
            assertEquals("entity.valvilor.abyssal_servant", knight.getCustomName().getString());
            // Each knight appears within 6 blocks of Kryzthar.
            assertTrue(knight.m_20270_(k) < 6);
        }
        assertTrue(g.player.messages.stream().anyMatch(m -> m.getString().equals("message.valvilor.boss_phase2")));
        chase(k, 200);
        assertEquals(3, all(g, AncientKnight.class).size(), "once only, and its attacks spare them");

        strike(g, k, 0F);
        assertEquals(0, bar.getProgress());
        assertTrue(g.player.messages.stream().anyMatch(m -> m.getString().equals("message.valvilor.boss_defeated")));
        g.tick(50);
        assertTrue(k.m_213877_());
    }

    @Test
    void kryztharShrugsOffArrowsFireballsItsKnightsAndCurses() {
        Kryzthar k = rise();
        g.player.m_21153_(1000);
        g.player.m_146922_(0);
        Vec3 to = k.m_20191_().m_82399_().m_82546_(g.player.m_146892_());
        // Pitch is the negated elevation angle, in degrees, from the eyes to the centre of
        // Kryzthar's box, aimed 2 degrees higher still. For example, a target 3 up and 4 across
        // gives atan2(3, 4) ≈ 36.9°, so the pitch is about −38.9.
        g.player.m_146926_((float) -Math.toDegrees(Math.atan2(to.f_82480_, Math.hypot(to.f_82479_, to.f_82481_))) - 2);
        g.player.m_150109_().m_6836_(9, new ItemStack(Items.f_42412_, 4));
        g.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BOW));
        g.player.useItem(InteractionHand.MAIN_HAND);
        // The bow is drawn for 20 ticks before release.
        g.tick(20);
        g.player.m_21253_();
        // Gives the arrow up to 10 ticks to arrive.
        for (int i = 0; i < 10 && g.player.getLastHurtMob() != k; i++) g.tick(1);
        assertSame(k, g.player.getLastHurtMob(), "the arrow reached it");
        assertEquals(450, k.m_21223_(), "and did nothing");
        // The arrow is still in the level after the hit.
        assertFalse(all(g, Arrow.class).isEmpty());

        var sources = g.level.m_269111_();
        assertFalse(k.m_6469_(sources.m_269390_(k, g.player), 10), "thrown");
        assertFalse(k.m_6469_(sources.m_269036_(k, k), 10), "its own blast");
        AncientKnight knight = egg(g, ModItems.ANCIENT_KNIGHT_SPAWN_EGG, 3, 8, AncientKnight.class);
        assertFalse(k.m_6469_(sources.m_269333_(knight), 10), "its knights");
        for (var effect : List.of(MobEffects.f_19614_, MobEffects.f_19615_, MobEffects.f_19597_, MobEffects.f_19613_)) k.m_7292_(new MobEffectInstance(effect, 100));
        assertTrue(k.m_21220_().isEmpty(), "poison, wither, slowness and weakness refused");
        assertEquals(450, k.m_21223_());
        // The refusals are narrow: a direct blow from the player still returns true.
        assertTrue(k.m_6469_(sources.m_269333_(g.player), 10), "a plain blow still lands");
    }
}
