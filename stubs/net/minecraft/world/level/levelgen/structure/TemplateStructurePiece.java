// Stand-in for Minecraft's TemplateStructurePiece: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.levelgen.structure;

import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public abstract class TemplateStructurePiece extends StructurePiece {
    protected final String templateName;
    protected final StructureTemplate template;
    protected final BlockPos templatePosition;
    public StructurePlaceSettings f_73657_;

    public TemplateStructurePiece(StructurePieceType type, int genDepth, StructureTemplateManager manager, ResourceLocation location,
            String templateName, StructurePlaceSettings settings, BlockPos pos) {
        super(type, genDepth, manager.getOrCreate(location).getBoundingBox(settings, pos));
        this.templateName = templateName;
        this.template = manager.getOrCreate(location);
        this.templatePosition = pos;
        this.f_73657_ = settings;
    }

    public TemplateStructurePiece(StructurePieceType type, CompoundTag tag, StructureTemplateManager manager,
            Function<ResourceLocation, StructurePlaceSettings> settingsFactory) {
        super(type, tag);
        this.templateName = tag.m_128461_("Template");
        this.templatePosition = new BlockPos(tag.m_128451_("TPX"), tag.m_128451_("TPY"), tag.m_128451_("TPZ"));
        ResourceLocation location = new ResourceLocation(templateName);
        this.template = manager.getOrCreate(location);
        this.f_73657_ = settingsFactory.apply(location);
        this.boundingBox = template.getBoundingBox(f_73657_, templatePosition);
    }

    public StructureTemplate template() { return template; }
    public BlockPos templatePosition() { return templatePosition; }

    protected void m_183620_(StructurePieceSerializationContext ctx, CompoundTag tag) {
        tag.m_128405_("TPX", templatePosition.getX());
        tag.m_128405_("TPY", templatePosition.getY());
        tag.m_128405_("TPZ", templatePosition.getZ());
        tag.m_128359_("Template", templateName);
    }

    protected abstract void m_213704_(String marker, BlockPos pos, ServerLevelAccessor level, RandomSource random, BoundingBox box);

    public void m_213694_(WorldGenLevel level, StructureManager structures, ChunkGenerator generator, RandomSource random,
            BoundingBox box, ChunkPos chunkPos, BlockPos pivot) {
        // Keeps the box from the constructor; Minecraft's piece recomputes its bounding box from
        // the template here.
        f_73657_.setBoundingBox(box);
        // Data markers are handled whether or not placement succeeds, and jigsaw blocks stay as
        // placed; Minecraft's piece runs both steps only when placeInWorld returns true.
        template.placeInWorld(level, templatePosition, pivot, f_73657_, random, 2);
        for (StructureTemplate.StructureBlockInfo marker : template.dataMarkers(templatePosition, f_73657_))
            if (box.m_71051_(marker.pos())) m_213704_(marker.nbt().m_128461_("metadata"), marker.pos(), level, random, box);
    }
}
