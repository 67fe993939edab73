/*
 * Places one tower template as a single piece and lets it survive saving and loading. The building
 * constructor takes a template location, position and rotation. The loading constructor rebuilds
 * the same placement settings from the rotation name that the save override writes under "Rot".
 * Both constructors get their settings from one shared method.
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

/** The dark tower template, rotated about its centre. */
public class DarkTowerPiece extends TemplateStructurePiece {

    public DarkTowerPiece(final StructureTemplateManager manager, final ResourceLocation template,
                          final BlockPos pos, final Rotation rotation) {
        super(ModStructures.DARK_TOWER_PIECE.get(), 0, manager, template, template.toString(),
                settings(rotation), pos);
    }

    public DarkTowerPiece(final StructurePieceSerializationContext ctx, final CompoundTag tag) {
        // Rotation.valueOf throws IllegalArgumentException unless the stored "Rot" text is exactly
        // a Rotation constant name, so the writer below must keep using name().
        super(ModStructures.DARK_TOWER_PIECE.get(), tag, ctx.f_226956_(),
                rl -> settings(Rotation.valueOf(tag.m_128461_("Rot"))));
    }

    private static StructurePlaceSettings settings(final Rotation rotation) {
        // The fixed point (17, 0, 17) is the middle of a 35-block span (offsets 0 to 34), the same
        // width as the footprint DarkTowerStructure checks. No mirroring is applied, and
        // BlockIgnoreProcessor.f_74046_ is added to every placement.
        return new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.NONE)
                .m_74385_(new BlockPos(17, 0, 17)).m_74383_(BlockIgnoreProcessor.f_74046_);
    }

    @Override
    protected void m_183620_(final StructurePieceSerializationContext ctx, final CompoundTag tag) {
        super.m_183620_(ctx, tag);
        // This key must match the one the loading constructor reads, so renaming it means changing
        // both places.
        tag.m_128359_("Rot", f_73657_.m_74404_().name());
    }

    @Override
    protected void m_213704_(final String markerId, final BlockPos position,
                             final ServerLevelAccessor level, final RandomSource random, final BoundingBox box) {
        // Data markers are ignored.
    }
}
