/*
 * Checks the celestial staff and the five Celestium tools, each of which acts when used rather
 * than on a hit: bolt storms, area damage with healing, an ore count, a holy zone and crop growth.
 * Tests use items through WeaponTest's use, then read back spawned storms and zones, health,
 * effects, messages and block states. The last test checks each tool's cooldown and which mobs the
 * axe hurts.
 */
package com.valvilor;

import static com.valvilor.ArmourTest.amp;
import static com.valvilor.BowTest.last;
import static com.valvilor.WeaponTest.*;
import static com.valvilor.registry.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.valvilor.celestium.CelestialStorm;
import com.valvilor.celestium.HolyZone;
import com.valvilor.registry.ModBlocks;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;

import org.junit.jupiter.api.Test;

/** J18, J19: the celestial staff and the five Celestium tools. */
class CelestiumToolTest {

    @Test
    void j18_celestialStaffCallsAStormOfFiveBoltsWhereThePlayerLooks() {
        Game g = Game.start();
        // With the view pitched down 15 degrees, the look ray meets the ground about 6.55 blocks
        // ahead in z, where the storm is placed.
        g.player.m_146926_(15);
        ItemStack staff = new ItemStack(CELESTIAL_STAFF.get());
        use(g, staff);
        CelestialStorm storm = last(g, CelestialStorm.class);
        assertEquals(5, storm.count);
        assertEquals(0.5, storm.m_20185_(), 0.01);
        assertEquals(-60, storm.m_20186_(), 0.01);
        assertEquals(6.55, storm.m_20189_(), 0.1, "where the look meets the ground");
        // After 40 ticks the five-bolt storm is gone and the staff's cooldown has run out, so a
        // second use spawns a new storm.
        g.tick(40);
        assertEquals(0, all(g, CelestialStorm.class).size(), "gone after its last bolt");
        use(g, staff);
        assertEquals(1, all(g, CelestialStorm.class).size(), "ready again after 40 ticks");
    }

    @Test
    void j19_celestiumToolsCallTheirPowers() {
        Game g = Game.start();
        ServerPlayer p = g.player;
        p.m_146926_(15);
        use(g, new ItemStack(CELESTIUM_SWORD.get()));
        assertEquals(1, last(g, CelestialStorm.class).count, "sword: one great bolt");

        // A zombie 3 blocks away is the only foe. At health 10, a heal of 1 per foe hit gives 11.
        dummy(g, EntityType.ZOMBIE, 0, 3, 200);
        p.m_21153_(10);
        use(g, new ItemStack(CELESTIUM_AXE.get()));
        assertEquals(11, p.m_21223_(), 0.01, "axe: healed 1 per foe hit");

        // Ores are set at varied offsets, some 12 or more blocks out, plus one Celestium ore. The
        // pickaxe's message must report 4.
        BlockPos[] ores = {new BlockPos(5, -62, 0), new BlockPos(0, -64, -9), new BlockPos(-12, -60, 12), new BlockPos(13, -61, 0)};
        for (BlockPos pos : ores) g.level.m_46597_(pos, Blocks.IRON_ORE.m_49966_());
        g.level.m_46597_(new BlockPos(3, -63, 3), ModBlocks.CELESTIUM_ORE.get().m_49966_());
        use(g, new ItemStack(CELESTIUM_PICKAXE.get()));
        assertEquals("message.valvilor.celestium.ores[4]", p.messages.get(p.messages.size() - 1).getString(), "pickaxe: ores within 12");
        // Amplifier 1 is Haste II.
        assertEquals(1, amp(p, MobEffects.f_19598_), "and haste II");

        use(g, new ItemStack(CELESTIUM_SHOVEL.get()));
        HolyZone zone = last(g, HolyZone.class);
        assertEquals(p.m_20182_(), zone.m_20182_(), "shovel: a holy zone at the player");

        BlockPos crop = new BlockPos(2, -60, 1);
        g.level.m_46597_(crop.m_7495_(), Blocks.FARMLAND.m_49966_());
        g.level.m_46597_(crop, Blocks.WHEAT.m_49966_());
        // Effects from the earlier uses are cleared and health is reset to 10, so the hoe's heal
        // of 4 reads as 14.
        p.m_21219_();
        p.m_21153_(10);
        use(g, new ItemStack(CELESTIUM_HOE.get()));
        assertTrue(g.level.m_8055_(crop).m_61143_(CropBlock.AGE) > 0, "hoe: crops around grow");
        assertEquals(14, p.m_21223_(), 0.01, "and players near heal 4");
    }

    @Test
    void j19_eachToolHasItsCooldown_andHolyPowersHurtTheUnholyMoreAndSpareNonFoes() {
        Game g = Game.start();
        List<Supplier<Item>> tools = List.of(CELESTIUM_SWORD::get, CELESTIUM_AXE::get, CELESTIUM_PICKAXE::get, CELESTIUM_SHOVEL::get, CELESTIUM_HOE::get);
        // Cooldown ticks in the same order as tools. Each tool must still be cooling one tick
        // before its value and be ready at it.
        int[] cooldowns = {160, 120, 400, 400, 100};
        for (int i = 0; i < 5; i++) {
            Item tool = tools.get(i).get();
            use(g, new ItemStack(tool));
            g.tick(cooldowns[i] - 1);
            assertTrue(cooling(g, tool), tool + " still cooling");
            g.tick(1);
            assertFalse(cooling(g, tool), tool + " ready after " + cooldowns[i]);
        }
        // Removes the shovel's holy zones before the damage checks below.
        all(g, HolyZone.class).forEach(e -> e.m_146870_());

        Zombie z = dummy(g, EntityType.ZOMBIE, 2, 0, 100);
        Creeper c = dummy(g, EntityType.CREEPER, -3, 0, 100);
        var sheep = dummy(g, EntityType.SHEEP, 0, 3, 100);
        use(g, new ItemStack(CELESTIUM_AXE.get()));
        // The axe hits the zombie for 13 with a 1.4 multiplier, 18.2 in all. The creeper takes a
        // flat 9, and the sheep is spared.
        assertEquals(13 * 1.4F, lost(z), 0.01, "13 on the unholy, then holy wrath");
        assertEquals(9, lost(c), 0.01);
        assertEquals(0, lost(sheep), "not a foe");
    }
}
