/*
 * Checks each Valvilor enchantment by what it does in a started game: spear, sword and armour
 * enchantments in combat, leggings and helmet enchantments over time, and Prospector on mined ore.
 * Gear is built with enchanted and used through the ArmourTest helpers spawn, hit and amp. The
 * mine helper places ore in a row and breaks it, and count tallies the entities of one type in the
 * level.
 */
package com.valvilor;

import static com.valvilor.ArmourTest.*;
import static com.valvilor.registry.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.valvilor.registry.ModEffects;
import com.valvilor.registry.ModEnchantments;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

/** J34: Valvilor's enchantments at work in combat, on worn gear and on mined ores. */
class EnchantmentTest {

    /**
     * Level 0 leaves the item plain, so the same call gives an unenchanted item for comparison.
     */
    static ItemStack enchanted(Item item, RegistryObject<Enchantment> ench, int level) {
        ItemStack s = new ItemStack(item);
        if (level > 0) s.enchant(ench.get(), level);
        return s;
    }

    @Test
    void j34_lunarHowlTouchBloodthirstAndFrostWardInCombat() {
        Game g = Game.start();
        ServerPlayer p = g.player;
        g.level.setDayTime(18000);
        LivingEntity plain = spawn(g, EntityType.IRON_GOLEM, 6, 0), howled = spawn(g, EntityType.IRON_GOLEM, -6, 0);
        hit(g, plain, enchanted(MOON_SILVER_SPEAR.get(), ModEnchantments.LUNAR_HOWL, 0));
        hit(g, howled, enchanted(MOON_SILVER_SPEAR.get(), ModEnchantments.LUNAR_HOWL, 3));
        // Two golems take one hit each from the same spear, with and without Lunar Howl III at
        // time 18000, so the health gap shows the bonus.
        assertTrue(howled.m_21223_() < plain.m_21223_() - 4, "Lunar Howl III adds 4.5 per hit at night");
        assertEquals(2, amp(howled, MobEffects.f_19597_));
        assertEquals(0, amp(plain, MobEffects.f_19597_));
        g.level.setDayTime(1000);
        LivingEntity day = spawn(g, EntityType.IRON_GOLEM, 0, 6);
        hit(g, day, enchanted(MOON_SILVER_SPEAR.get(), ModEnchantments.LUNAR_HOWL, 3));
        // The test reads -1 from amp as "no effect", as it reads < 0 in the Frost Ward loop below.
        assertEquals(-1, amp(day, MobEffects.f_19597_), "no howl by day");

        LivingEntity burnt = spawn(g, EntityType.IRON_GOLEM, 0, -6);
        hit(g, burnt, enchanted(VALVILOR_SWORD.get(), ModEnchantments.VALVILOR_TOUCH, 2));
        assertEquals(1, amp(burnt, ModEffects.GREEN_FIRE.get()));

        // Health 10 leaves room to see Bloodthirst heal the player from the hit on the burnt
        // golem.
        p.m_21153_(10);
        hit(g, burnt, enchanted(Items.IRON_SWORD, ModEnchantments.BLOODTHIRST, 3));
        assertTrue(p.m_21223_() > 10.5F, "Bloodthirst heals a share of the damage: " + p.m_21223_());

        g.level.setDayTime(18000);
        ItemStack warded = enchanted(MOON_SILVER_HELMET.get(), ModEnchantments.FROST_WARD, 3);
        p.m_8061_(EquipmentSlot.HEAD, warded);
        p.m_8061_(EquipmentSlot.CHEST, enchanted(MOON_SILVER_CHESTPLATE.get(), ModEnchantments.FROST_WARD, 3));
        Zombie zombie = spawn(g, EntityType.ZOMBIE, 2, 0);
        // The zombie attacks once per 20 ticks for up to 30 rounds until it carries slowness, and
        // health is refilled each round so the player survives.
        for (int i = 0; i < 30 && amp(zombie, MobEffects.f_19597_) < 0; i++) {
            p.m_21153_(20);
            g.tick(20);
            zombie.m_7327_(p);
        }
        assertEquals(1, amp(zombie, MobEffects.f_19597_), "Frost Ward slows the attacker");
        assertTrue(zombie.m_146888_() > 0, "and freezes it");
    }

    @Test
    void j34_abyssalVigorHealsBelowHalfAndMoonlightMendsAtNightUnderSky() {
        Game g = Game.start();
        ServerPlayer p = g.player;
        p.m_8061_(EquipmentSlot.LEGS, enchanted(MOON_SILVER_LEGGINGS.get(), ModEnchantments.ABYSSAL_VIGOR, 2));
        p.m_8061_(EquipmentSlot.FEET, enchanted(MOON_SILVER_BOOTS.get(), ModEnchantments.ABYSSAL_VIGOR, 2));
        while (p.f_19797_ % 100 != 99) g.tick(1);
        p.m_21153_(8);
        g.tick(100);
        // 8 is below half of 20, so one heal of 2 + 2 = 4 gives 12; at 12, no longer below half,
        // no further heal comes.
        assertEquals(12, p.m_21223_(), 0.01, "levels 2+2 heal 4 every 5 s below half health");
        g.tick(100);
        assertEquals(12, p.m_21223_(), 0.01, "not above half health");

        ItemStack helmet = enchanted(MOON_SILVER_HELMET.get(), ModEnchantments.MOONLIGHT_MENDING, 1);
        // Damage 10 leaves room to see repair: 80 night ticks at one point per 40 ticks take it to
        // 8.
        helmet.m_41721_(10);
        p.m_8061_(EquipmentSlot.HEAD, helmet);
        g.level.setDayTime(1000);
        g.tick(80);
        assertEquals(10, helmet.m_41773_(), "no mending by day");
        g.level.setDayTime(18000);
        g.tick(80);
        assertEquals(8, helmet.m_41773_(), "one point every 2 s at night");
        // A block at y -55 above the origin covers the player from the sky.
        g.level.m_46597_(new BlockPos(0, -55, 0), Blocks.f_50069_.m_49966_());
        g.tick(80);
        assertEquals(8, helmet.m_41773_(), "not under a roof");
    }

    @Test
    void j34_prospectorGivesExperienceAndExtraOreWithTheRightTool() {
        Game g = Game.start();
        ServerPlayer p = g.player;
        p.m_8061_(EquipmentSlot.MAINHAND, enchanted(MOON_SILVER_SHOVEL.get(), ModEnchantments.PROSPECTOR, 3));
        mine(g, 4);
        // The shovel's 4 broken ores must leave no experience orbs.
        assertEquals(0, count(g, ExperienceOrb.class), "a shovel is the wrong tool for ore");
        p.m_8061_(EquipmentSlot.MAINHAND, enchanted(MOON_SILVER_PICKAXE.get(), ModEnchantments.PROSPECTOR, 3));
        mine(g, 30);
        int xp = g.level.getAllEntities().stream().filter(e -> e instanceof ExperienceOrb).mapToInt(e -> ((ExperienceOrb) e).getValue()).sum();
        // 30 ores at 3 experience each make 90.
        assertEquals(90, xp, "3 experience per ore at Prospector III");
        int ore = g.level.getAllEntities().stream().filter(e -> e instanceof ItemEntity).mapToInt(e -> ((ItemEntity) e).getItem().m_41613_()).sum();
        // The assertion allows 31 to 60 items in all, at most one extra drop per ore, and needs at
        // least one extra.
        assertTrue(ore > 30 && ore <= 60, "a 36 % chance of a second drop: " + ore);
    }

    /**
     * Ores go in a row along x from 4 at y -61, z 4; each is set and then broken by the player,
     * and every break must succeed.
     */
    static void mine(Game g, int n) {
        for (int i = 0; i < n; i++) {
            BlockPos pos = new BlockPos(4 + i, -61, 4);
            g.level.m_46597_(pos, Blocks.IRON_ORE.m_49966_());
            assertTrue(g.player.breakBlock(pos));
        }
    }

    static long count(Game g, Class<? extends Entity> type) {
        return g.level.getAllEntities().stream().filter(type::isInstance).count();
    }
}
