/*
 * Tests the mod's ranged weapons: the ancient copper crossbow's hold-to-reload magazine, the
 * Valvilor and Moon Silver bows' damage and lightning, the celestial bow's light arrows that need
 * no ammo, and the Eclipsium bow's fan of arrows. Static helpers stock arrows in inventory slot 9,
 * count the arrows left, hold use for a set number of ticks before releasing, and read an arrow's
 * saved tag. use, dummy, lost and all come from WeaponTest, and enchanted comes from
 * EnchantmentTest. Each test starts its own game, so the helpers take it as a parameter.
 */
package com.valvilor;

import static com.valvilor.EnchantmentTest.enchanted;
import static com.valvilor.WeaponTest.*;
import static com.valvilor.item.AncientCrossbowItem.getAmmo;
import static com.valvilor.registry.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.valvilor.celestium.CelestialStorm;
import com.valvilor.entity.LightArrow;
import com.valvilor.registry.ModEnchantments;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.Test;

/** J14 - J17: the ancient crossbow and the Valvilor, Moon Silver, celestial and Eclipsium bows. */
class BowTest {

    static void arrows(Game g, int n) {
        // Replaces whatever is in slot 9 with n arrows.
        g.player.m_150109_().m_6836_(9, new ItemStack(Items.f_42412_, n));
    }

    static int arrowsLeft(Game g) {
        // Sums the sizes of all arrow stacks in the inventory list read here.
        return g.player.m_150109_().f_35974_.stream().filter(s -> s.m_150930_(Items.f_42412_)).mapToInt(ItemStack::m_41613_).sum();
    }

    /** Holds use with the item for the given ticks, then lets go. */
    static void draw(Game g, ItemStack item, int ticks) {
        use(g, item);
        g.tick(ticks);
        // Releasing ends the draw, so the ticks before it set how long the bow or crossbow was
        // held.
        g.player.m_21253_();
    }

    static <T> T last(Game g, Class<T> type) {
        List<T> l = all(g, type);
        // Takes the last listed entity of the type, which the tests treat as the newest shot or
        // storm. It throws if there is none.
        return l.get(l.size() - 1);
    }

    static CompoundTag nbt(AbstractArrow a) {
        // Saves the arrow into a fresh tag so tests can read fields such as damage and crit.
        return a.m_20240_(new CompoundTag());
    }

    @Test
    void j14_ancientCrossbowReloadsByHoldingUseAndFiresOnePerUse() {
        Game g = Game.start();
        Zombie z = dummy(g, EntityType.ZOMBIE, 0, 6, 100);
        arrows(g, 10);
        ItemStack crossbow = new ItemStack(ANCIENT_COPPER_CROSSBOW.get());
        // 29 ticks is one short of the 30-tick reload, so nothing loads. A 30-tick hold then takes
        // 6 of the 10 arrows, leaving 4.
        draw(g, crossbow, 29);
        assertEquals(0, getAmmo(crossbow), "let go before the 30-tick reload");
        draw(g, crossbow, 30);
        assertEquals(6, getAmmo(crossbow));
        assertEquals(4, arrowsLeft(g));

        // With ammo, use fires at once without a hold, and the zombie 6 blocks ahead loses at
        // least 9 within 3 ticks.
        use(g, crossbow);
        assertEquals(5, getAmmo(crossbow));
        assertFalse(g.player.m_6117_(), "a loaded crossbow fires at once");
        g.tick(3);
        assertTrue(lost(z) >= 9, "a 3-damage bolt at 3.15: " + lost(z));
        // Three ticks after the shot, use fires nothing. Two more ticks, 5 in all, and it fires,
        // bringing ammo to 4.
        use(g, crossbow);
        assertEquals(5, getAmmo(crossbow), "5 ticks between shots");
        g.tick(2);
        use(g, crossbow);
        assertEquals(4, getAmmo(crossbow));
    }

    @Test
    void j14_quickGearsMagazineAndReload_partialAndEmptyQuivers_creative() {
        Game g = Game.start();
        ServerPlayer p = g.player;
        arrows(g, 13);
        ItemStack geared = enchanted(ANCIENT_COPPER_CROSSBOW.get(), ModEnchantments.QUICK_GEARS, 2);
        // Quick Gears II: the reload is 30 - 2 * 7 = 16 ticks, so 15 loads nothing. 16 fills a
        // magazine of 6 + 2 * 2 = 10 from 13 arrows, leaving 3.
        draw(g, geared, 15);
        assertEquals(0, getAmmo(geared), "reload 30 - 7 per level");
        draw(g, geared, 16);
        assertEquals(10, getAmmo(geared), "magazine 6 + 2 per level");
        assertEquals(3, arrowsLeft(g));

        ItemStack plain = new ItemStack(ANCIENT_COPPER_CROSSBOW.get());
        // A full 30-tick reload on a plain crossbow takes only the 3 arrows left.
        draw(g, plain, 30);
        assertEquals(3, getAmmo(plain), "only the arrows there are");
        ItemStack empty = new ItemStack(ANCIENT_COPPER_CROSSBOW.get());
        // With no arrows, use fails outright and no draw starts.
        assertEquals(InteractionResult.FAIL, use(g, empty));
        assertFalse(p.m_6117_(), "no arrows, no reload");

        // In creative mode the same empty crossbow fills its 6 without any arrows.
        p.setGameMode(GameType.CREATIVE);
        draw(g, empty, 30);
        assertEquals(6, getAmmo(empty), "creative fills without arrows");
    }

    @Test
    void j15_valvilorAndMoonSilverBowsAddDamage_moonSilverArrowsAreCrit() {
        Game g = Game.start();
        Zombie z = dummy(g, EntityType.ZOMBIE, 0, 8, 1000);
        arrows(g, 10);
        // Three 10-tick half draws at a zombie 8 blocks ahead with 1000 health, so it survives
        // them all: vanilla, then Valvilor, then Moon Silver.
        draw(g, new ItemStack(Items.BOW), 10);
        AbstractArrow plain = last(g, Arrow.class);
        g.tick(20);
        float plainHit = lost(z);
        draw(g, new ItemStack(VALVILOR_BOW.get()), 10);
        AbstractArrow valvilor = last(g, Arrow.class);
        assertTrue(valvilor.getPersistentData().m_128471_("ValvilorBolt"), "may call lightning on hit");
        g.tick(20);
        // lost(z) is cumulative, so the Valvilor hit alone is lost(z) - plainHit, and it must beat
        // the plain hit by at least 3.
        assertTrue(lost(z) - plainHit >= plainHit + 3, "+3 base damage: " + plainHit + " then " + (lost(z) - plainHit));
        draw(g, new ItemStack(MOON_SILVER_BOW.get()), 10);
        AbstractArrow moon = last(g, Arrow.class);

        // Saved base damage: 2.0 for vanilla, 5.0 for Valvilor (+3) and 3.5 for Moon Silver
        // (+1.5). After a half draw, only the Moon Silver arrow is crit.
        assertEquals(2.0, nbt(plain).getDouble("damage"));
        assertEquals(5.0, nbt(valvilor).getDouble("damage"));
        assertEquals(3.5, nbt(moon).getDouble("damage"));
        assertFalse(nbt(plain).m_128471_("crit"), "a half draw is no crit");
        assertFalse(nbt(valvilor).m_128471_("crit"));
        assertTrue(nbt(moon).m_128471_("crit"), "Moon Silver arrows always are");
        assertFalse(moon.getPersistentData().m_128471_("ValvilorBolt"));
    }

    /** Number of lightning bolts called by 20 full-draw shots at a target 8 blocks ahead. */
    static int bolts(Game g, ItemStack bow) {
        // Bolts are gathered into a set on every tick, so a bolt still listed on later ticks
        // counts once. Each shot is a 20-tick full draw followed by 20 ticks of flight.
        Set<LightningBolt> seen = new HashSet<>();
        for (int i = 0; i < 20; i++) {
            draw(g, bow, 20);
            for (int t = 0; t < 20; t++) {
                g.tick(1);
                seen.addAll(all(g, LightningBolt.class));
            }
        }
        return seen.size();
    }

    @Test
    void j15_valvilorArrowsCallLightningOnAQuarterOfHits() {
        Game g = Game.start();
        dummy(g, EntityType.ZOMBIE, 0, 8, 1000);
        // Creative mode lets 40 shots fire without arrows. The fixed level seed makes the count
        // repeatable, and 2 to 10 of 20 allows spread around one in four.
        g.player.setGameMode(GameType.CREATIVE);
        g.level.f_46441_.setSeed(1);
        int valvilor = bolts(g, new ItemStack(VALVILOR_BOW.get()));
        assertTrue(valvilor >= 2 && valvilor <= 10, "about 5 of 20: " + valvilor);
        // The Moon Silver bow must call no lightning at all.
        assertEquals(0, bolts(g, new ItemStack(MOON_SILVER_BOW.get())));
    }

    @Test
    void j16_celestialBowShootsLightArrowsWithoutAmmoAndAFullDrawSmites() {
        Game g = Game.start();
        Zombie z = dummy(g, EntityType.ZOMBIE, 0, 8, 200);
        // No arrows are stocked, yet the bow fires. A full 20-tick draw leaves one storm whose
        // count is 1.
        draw(g, new ItemStack(CELESTIAL_BOW.get()), 20);
        LightArrow arrow = last(g, LightArrow.class);
        g.tick(3);
        assertTrue(arrow.m_213877_());
        float hit = lost(z);
        // A zombie with 200 health must lose at least 45 from one light arrow and start burning.
        assertTrue(hit >= 45, "7 × 2 against the unholy at 3.6: " + hit);
        assertTrue(z.m_6060_(), "the unholy burn");
        CelestialStorm storm = last(g, CelestialStorm.class);
        assertEquals(1, storm.count);
        assertEquals(0, arrowsLeft(g));
    }

    @Test
    void j16_lightArrowsHitTheUnholyTwiceAsHard_aWeakDrawDoesNotSmite() {
        Game g = Game.start();
        float[] hits = new float[2];
        int i = 0;
        // A creeper, then a zombie, each 6 blocks ahead with 100 health, is hit by a weak 5-tick
        // draw. Only the zombie must burn.
        for (EntityType<? extends LivingEntity> type : List.of(EntityType.CREEPER, EntityType.ZOMBIE)) {
            LivingEntity target = dummy(g, (EntityType) type, 0, 6, 100);
            draw(g, new ItemStack(CELESTIAL_BOW.get()), 5);
            g.tick(15);
            hits[i++] = lost(target);
            assertEquals(type == EntityType.ZOMBIE, target.m_6060_());
            target.m_146870_();
        }
        // The zombie's loss must be at least twice the creeper's, minus 1, and a weak draw leaves
        // no storm.
        assertTrue(hits[0] >= 4 && hits[1] >= 2 * hits[0] - 1, "creeper " + hits[0] + ", zombie " + hits[1]);
        assertEquals(0, all(g, CelestialStorm.class).size());
    }

    @Test
    void j17_eclipsiumBowFansThreeArrowsAndTwoMorePerTotalEclipseLevel() {
        Game g = Game.start();
        arrows(g, 3);
        // One draw sends three arrows but uses one from the inventory. Only the centre arrow may
        // be picked up.
        draw(g, new ItemStack(ECLIPSIUM_BOW.get()), 20);
        List<Arrow> fan = all(g, Arrow.class);
        assertEquals(3, fan.size());
        assertEquals(2, arrowsLeft(g), "one arrow spent");
        assertEquals(1, fan.stream().filter(a -> a.f_36705_ == AbstractArrow.Pickup.ALLOWED).count(), "only the centre one is picked up");
        // Sorted x velocities: one below -0.3, one near 0, one above 0.3.
        double[] sideways = fan.stream().mapToDouble(a -> a.m_20184_().f_82479_).sorted().toArray();
        assertTrue(sideways[0] < -0.3 && Math.abs(sideways[1]) < 0.1 && sideways[2] > 0.3, "a fan");

        draw(g, enchanted(ECLIPSIUM_BOW.get(), ModEnchantments.TOTAL_ECLIPSE, 1), 20);
        assertEquals(8, all(g, Arrow.class).size());
        draw(g, enchanted(ECLIPSIUM_BOW.get(), ModEnchantments.TOTAL_ECLIPSE, 2), 20);
        assertEquals(15, all(g, Arrow.class).size());
        assertEquals(0, arrowsLeft(g));
        assertEquals(InteractionResult.FAIL, use(g, new ItemStack(ECLIPSIUM_BOW.get())), "no arrows");
    }
}
