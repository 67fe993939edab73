// Stand-in for Minecraft's TemplateStructurePiece: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.levelgen.structure;

import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public abstract class TemplateStructurePiece extends StructurePiece {
    protected void m_213704_(String p0, BlockPos p1, ServerLevelAccessor p2, RandomSource p3, BoundingBox p4) { }
    public StructurePlaceSettings f_73657_;
    public TemplateStructurePiece(StructurePieceType type, int genDepth, StructureTemplateManager manager, ResourceLocation location, String templateName, StructurePlaceSettings settings, BlockPos pos) { super(type, genDepth, null); }
    public TemplateStructurePiece(StructurePieceType type, CompoundTag tag, StructureTemplateManager manager, Function<ResourceLocation, StructurePlaceSettings> settingsFactory) { super(type, tag); }
}
