/*
 * Registers structure types and structure piece types on two DeferredRegisters, keyed by the
 * vanilla Registries fields f_256938_ and f_256786_. TYPES connects DarkTowerStructure and
 * FrostDenStructure to their CODEC fields. PIECES connects piece ids to the constructors used to
 * rebuild saved pieces. The frost den has two piece types, and the dark tower has one. Both
 * registers need to be attached to the mod event bus.
 */
package com.valvilor.registry;

import com.valvilor.world.DarkTowerPiece;
import com.valvilor.world.DarkTowerStructure;
import com.valvilor.world.FrostDenPiece;
import com.valvilor.world.FrostDenShaftPiece;
import com.valvilor.world.FrostDenStructure;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModStructures {
    public static final DeferredRegister<StructureType<?>> TYPES =
            DeferredRegister.create(Registries.f_256938_, "valvilor");

    public static final DeferredRegister<StructurePieceType> PIECES =
            DeferredRegister.create(Registries.f_256786_, "valvilor");

    public static final RegistryObject<StructureType<DarkTowerStructure>> DARK_TOWER =
            TYPES.register("dark_tower", () -> () -> DarkTowerStructure.CODEC);

    public static final RegistryObject<StructurePieceType> DARK_TOWER_PIECE =
            PIECES.register("dark_tower_piece", () -> DarkTowerPiece::new);

    public static final RegistryObject<StructureType<FrostDenStructure>> FROST_DEN =
            TYPES.register("frost_den", () -> () -> FrostDenStructure.CODEC);

    public static final RegistryObject<StructurePieceType> FROST_DEN_PIECE =
            PIECES.register("frost_den_piece", () -> FrostDenPiece::new);

    /**
     * FROST_DEN_SHAFT is a second piece type for the frost den. Saved pieces are matched back by
     * this id, so renaming it changes what saved structures refer to.
     */
    public static final RegistryObject<StructurePieceType> FROST_DEN_SHAFT =
            PIECES.register("frost_den_shaft", () -> FrostDenShaftPiece::new);
}
