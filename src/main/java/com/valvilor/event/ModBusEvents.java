/*
 * Registers the mod's entity attributes and spawn placement rules when Forge fires the matching
 * mod-bus events during loading. The attribute handler pairs each entity type from ModEntities
 * with an attribute set built from that entity class's builder. The placement handler gives
 * several types a ground placement type, a heightmap and a spawn predicate, and either merges that
 * predicate with any existing one or replaces it. Both handlers resolve registry entries through
 * get(), so they rely on those entity types already being registered when the events fire.
 */
package com.valvilor.event;

import com.valvilor.entity.AncientKnight;
import com.valvilor.entity.Fenrir;
import com.valvilor.entity.Finir;
import com.valvilor.entity.GreenBlaze;
import com.valvilor.entity.Kryzthar;
import com.valvilor.entity.Lirial;
import com.valvilor.entity.Lunareth;
import com.valvilor.entity.Nidhoggr;
import com.valvilor.entity.NidhoggrDrake;
import com.valvilor.entity.SpiritWolf;
import com.valvilor.entity.Ymir;
import com.valvilor.registry.ModEntities;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The MOD bus is where attribute creation and spawn placement registration events are posted; on
 * the game bus these static handlers would never be called.
 */
@Mod.EventBusSubscriber(modid = "valvilor", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModBusEvents {

    /**
     * Each put maps one entity type to its built attribute set; the m_22265_ call turns the
     * class's builder into that set.
     */
    @SubscribeEvent
    public static void onAttributes(EntityAttributeCreationEvent event) {
        event.put(ModEntities.GREEN_BLAZE.get(), GreenBlaze.createAttributes().m_22265_());
        event.put(ModEntities.LUNARETH.get(), Lunareth.createAttributes().m_22265_());
        event.put(ModEntities.LIRIAL.get(), Lirial.createAttributes().m_22265_());
        event.put(ModEntities.KRYZTHAR.get(), Kryzthar.createAttributes().m_22265_());
        // Unlike the other entries, AncientKnight's builder comes from m_34328_ rather than a
        // createAttributes method, so edits to its stats go there.
        event.put(ModEntities.ANCIENT_KNIGHT.get(), AncientKnight.m_34328_().m_22265_());
        event.put(ModEntities.FINIR.get(), Finir.createAttributes().m_22265_());
        event.put(ModEntities.FENRIR.get(), Fenrir.createAttributes().m_22265_());
        // Skoll and Hati share the SpiritWolf attributes.
        event.put(ModEntities.SKOLL.get(), SpiritWolf.createAttributes().m_22265_());
        // Hati calls SpiritWolf.createAttributes() separately from Skoll, so changing SpiritWolf's
        // builder changes both wolves together.
        event.put(ModEntities.HATI.get(), SpiritWolf.createAttributes().m_22265_());
        event.put(ModEntities.YMIR.get(), Ymir.createAttributes().m_22265_());
        event.put(ModEntities.NIDHOGGR.get(), Nidhoggr.createAttributes().m_22265_());
        event.put(ModEntities.NIDHOGGR_DRAKE.get(), NidhoggrDrake.createAttributes().m_22265_());
    }

    /**
     * OR lets a spawn pass if either the existing predicate or the new one allows it, while
     * REPLACE drops any existing predicate; MOTION_BLOCKING_NO_LEAVES measures surface height
     * while ignoring leaves.
     */
    @SubscribeEvent
    public static void onSpawnPlacements(SpawnPlacementRegisterEvent event) {
        // Green Blaze: ground spawns, combined with any existing predicate.
        event.register(ModEntities.GREEN_BLAZE.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Monster::m_219019_,
                SpawnPlacementRegisterEvent.Operation.OR);

        // Lunareth: its own spawn check, replacing any existing predicate.
        event.register(ModEntities.LUNARETH.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Lunareth::checkLunarethSpawnRules,
                SpawnPlacementRegisterEvent.Operation.REPLACE);

        // Ancient Knight and Finir: ground spawns with the monster rules, replacing any existing predicate.
        event.register(ModEntities.ANCIENT_KNIGHT.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Monster::m_219013_,
                SpawnPlacementRegisterEvent.Operation.REPLACE);

        // Finir repeats the Ancient Knight registration exactly, so keep both in step if they are
        // meant to spawn alike.
        event.register(ModEntities.FINIR.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Monster::m_219013_,
                SpawnPlacementRegisterEvent.Operation.REPLACE);

        // Fenrir: its own spawn check, replacing any existing predicate.
        event.register(ModEntities.FENRIR.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Fenrir::checkFenrirSpawnRules,
                SpawnPlacementRegisterEvent.Operation.REPLACE);

        // Lirial: ground spawns, combined with any existing predicate.
        event.register(ModEntities.LIRIAL.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Mob::m_217057_,
                SpawnPlacementRegisterEvent.Operation.OR);
    }
}
