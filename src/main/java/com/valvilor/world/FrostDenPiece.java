/*
 * Places one Frost Den template, picked by short name under the frost_den folder, with a given
 * rotation and pivot, and keeps both across saving. The loading constructor rebuilds the placement
 * settings from the "Rot" and "Pvt" values that the save override writes. It uses the same
 * settings method as the building constructor, so a loaded piece is set up like a newly built one.
 */
package com.valvilor.world;

import com.valvilor.registry.ModStructures;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.TemplateStructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockIgnoreProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

/** One Frost Den template piece, rotated about a square pivot. */
public class FrostDenPiece extends TemplateStructurePiece {

    public FrostDenPiece(final StructureTemplateManager manager, final String name,
                         final BlockPos pos, final Rotation rotation, final int pivot) {
        // location(name) is computed twice, once for the template and once for the piece's name
        // string. For "door_ew" both come out as valvilor:frost_den/door_ew.
        super(ModStructures.FROST_DEN_PIECE.get(), 0, manager, location(name),
                location(name).toString(), settings(rotation, pivot), pos);
    }

    public FrostDenPiece(final StructurePieceSerializationContext ctx, final CompoundTag tag) {
        super(ModStructures.FROST_DEN_PIECE.get(), tag, ctx.f_226956_(),
                rl -> settings(Rotation.valueOf(tag.m_128461_("Rot")), tag.m_128451_("Pvt")));
    }

    public static ResourceLocation location(final String name) {
        return new ResourceLocation("valvilor", "frost_den/" + name);
    }

    private static StructurePlaceSettings settings(final Rotation rotation, final int pivot) {
        return new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.NONE)
                .m_74385_(new BlockPos(pivot, 0, pivot))
                .m_74383_(BlockIgnoreProcessor.f_74046_);
    }

    @Override
    protected void m_183620_(final StructurePieceSerializationContext ctx, final CompoundTag tag) {
        super.m_183620_(ctx, tag);
        tag.m_128359_("Rot", f_73657_.m_74404_().name());
        // Stores an int taken from the placement settings under "Pvt". The loading constructor
        // reads exactly these two keys, so any rename must be made in both places.
        tag.m_128405_("Pvt", f_73657_.m_74407_().m_123341_());
    }

    @Override
    protected void m_213704_(final String markerId, final BlockPos position,
                             final ServerLevelAccessor level, final RandomSource random, final BoundingBox box) {
        // Data markers are ignored.
    }
}
