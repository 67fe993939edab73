/*
 * Sets up a ring of foes, allies and bystanders around one point, then fires three holy effects at
 * it in turn. The effects are the holy zone from using a Celestium shovel, a HolySmite owned by
 * the player, and an ownerless CelestialStorm. A Forge hurt listener totals the magic damage each
 * victim takes. The map is cleared between effects so each set of figures stands alone. The player
 * is made creative, and the ally's health is topped up whenever the ring is rebuilt, so no one
 * dies between phases.
 */
package com.valvilor;

import static org.junit.jupiter.api.Assertions.*;

import com.valvilor.celestium.CelestialStorm;
import com.valvilor.celestium.HolySmite;
import com.valvilor.celestium.HolyZone;
import com.valvilor.entity.Finir;
import com.valvilor.registry.ModEntities;
import com.valvilor.registry.ModItems;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;

import org.junit.jupiter.api.Test;

/** J52: the holy zone, holy smite and celestial storm hurt the owner's foes, spare its allies, and hit the unholy twice as hard. */
class HolyLightTest {
    final Game g = Game.start();
    final Map<LivingEntity, Float> holy = new HashMap<>(); // magic damage dealt, by victim

    {
        // LOWEST priority runs after the other hurt listeners, so the amount recorded is the final
        // one. The listener stays on the global bus after the test, so the level check keeps other
        // tests' worlds out of this map.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, LivingHurtEvent.class, e -> {
            if (e.getEntity().m_9236_() == g.level && (e.getSource().m_276093_(DamageTypes.MAGIC) || e.getSource().m_276093_(DamageTypes.INDIRECT_MAGIC)))
                holy.merge(e.getEntity(), e.getAmount(), Float::sum);
        });
    }

    <T extends Mob> T spawn(EntityType<T> type, double x, double z) {
        T mob = type.m_20615_(g.level);
        mob.m_7678_(x, -60, z, 0, 0);
        mob.m_6518_(g.level, g.level.m_6436_(mob.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
        g.level.m_7967_(mob);
        return mob;
    }

    void gather(LivingEntity... all) { // back around (0.5, 0.5), where the light falls
        for (int i = 0; i < all.length; i++) {
            // Angles of 0 to 5 radians put each entity 1.5 blocks from the centre, each at a
            // different bearing.
            all[i].m_6034_(0.5 + 1.5 * Math.cos(i), -60, 0.5 + 1.5 * Math.sin(i));
            if (all[i] instanceof ServerPlayer p) p.m_21153_(20); // the mobs chew on the ally meanwhile
        }
    }

    float lost(LivingEntity e) {
        return holy.getOrDefault(e, 0f);
    }

    @Test
    void j52_holyLightStrikesFoesSparesAlliesUnholyDouble() {
        g.level.setDayTime(18000); // no sun to burn the zombie
        g.player.setGameMode(GameType.CREATIVE); // so nothing fights back
        Zombie zombie = spawn(EntityType.ZOMBIE, 2.5, 0.5);
        Finir finir = spawn(ModEntities.FINIR.get(), -1.5, 0.5);
        Wolf angry = spawn(EntityType.f_20499_, 0.5, 2.5);
        // Set on the player, this wolf counts as a foe. The other wolf, joined to the player by
        // the call below, should be spared.
        angry.m_6710_(g.player);
        Wolf pet = spawn(EntityType.f_20499_, 0.5, -1.5);
        pet.m_21828_(g.player);
        Sheep sheep = spawn(EntityType.SHEEP, 2.0, 2.0);
        // A second player who is neither the owner nor a foe.
        ServerPlayer ally = g.server.login("Ally");

        gather(zombie, finir, angry, pet, sheep, ally);
        g.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.CELESTIUM_SHOVEL.get()));
        g.player.useItem(InteractionHand.MAIN_HAND); // the shovel's holy zone
        g.tick(20);
        // Over the 20 ticks of the zone, the zombie loses 3 while the other two foes lose 1 each.
        assertEquals(3, lost(zombie), 0.01);
        assertTrue(zombie.m_6060_() && zombie.m_21023_(MobEffects.f_19597_));
        assertEquals(1, lost(finir), 0.01);
        assertEquals(1, lost(angry), 0.01);
        for (LivingEntity spared : new LivingEntity[]{pet, sheep, ally}) assertEquals(0, lost(spared), 0.01, spared.toString());
        assertFalse(pet.m_21023_(MobEffects.f_19597_) || sheep.m_21023_(MobEffects.f_19597_));
        // Both players receive the same effect from the zone.
        assertTrue(ally.m_21023_(MobEffects.f_19605_) && g.player.m_21023_(MobEffects.f_19605_));
        // Ending the zone here keeps it from adding to the smite's figures below.
        g.level.getAllEntities().stream().filter(e -> e instanceof HolyZone).forEach(e -> e.m_146870_());
        g.tick(70); // fire out, no more invulnerability
        holy.clear();
        gather(zombie, finir, angry, pet, sheep, ally);
        // The smite's 4 gives 4 to ordinary foes and 8, twice as much, to the zombie.
        g.level.m_7967_(new HolySmite(g.level, new Vec3(0.5, -60, 0.5), g.player, 4, 4));
        g.tick(10);
        assertEquals(8, lost(zombie), 0.01);
        assertEquals(4, lost(finir), 0.01);
        assertEquals(4, lost(angry), 0.01);
        assertTrue(zombie.m_21023_(MobEffects.f_19619_) && !sheep.m_21023_(MobEffects.f_19619_));
        for (LivingEntity spared : new LivingEntity[]{pet, sheep, ally}) assertEquals(0, lost(spared), 0.01);
        g.tick(90);
        holy.clear();
        gather(zombie, finir, angry, pet, sheep, ally);
        // With no owner there are no allies, so the pet, sheep and ally are hit too: 1.5 each, and
        // 3 for the zombie.
        g.level.m_7967_(new CelestialStorm(g.level, new Vec3(0.5, -60, 0.5), null, 1, 0, 1.5f, 4)); // no owner: strikes all
        g.tick(10);
        assertEquals(3, lost(zombie), 0.01);
        for (LivingEntity hit : new LivingEntity[]{finir, angry, pet, sheep, ally}) assertEquals(1.5, lost(hit), 0.01, hit.toString());
    }
}
