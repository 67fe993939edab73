// Stand-in for Minecraft's StructurePiece: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class StructurePiece {
    protected final StructurePieceType type;
    protected int genDepth;
    protected BoundingBox boundingBox;

    protected StructurePiece(StructurePieceType type, int genDepth, BoundingBox boundingBox) {
        this.type = type; this.genDepth = genDepth; this.boundingBox = boundingBox;
    }

    public StructurePiece(StructurePieceType type, CompoundTag tag) {
        this(type, tag.m_128451_("GD"), BoundingBox.fromArray(tag.getIntArray("BB")));
    }

    protected abstract void m_183620_(StructurePieceSerializationContext ctx, CompoundTag tag);
    public abstract void m_213694_(WorldGenLevel level, StructureManager structures, ChunkGenerator generator, RandomSource random,
            BoundingBox box, ChunkPos chunkPos, BlockPos pivot);

    public StructurePieceType getType() { return type; }
    public BoundingBox getBoundingBox() { return boundingBox; }

    public CompoundTag createTag(StructurePieceSerializationContext ctx) {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", ForgeRegistries.get(Registries.f_256786_).getKey(type).toString());
        tag.putIntArray("BB", boundingBox.toArray());
        // No orientation is written; Minecraft's piece also stores its facing under "O" and reads
        // it back when loaded.
        tag.m_128405_("GD", genDepth);
        m_183620_(ctx, tag);
        return tag;
    }

    public static StructurePiece load(StructurePieceSerializationContext ctx, CompoundTag tag) {
        StructurePieceType type = ForgeRegistries.get(Registries.f_256786_).getValue(new ResourceLocation(tag.m_128461_("id")));
        if (type == null) throw new IllegalArgumentException("Unknown structure piece type " + tag.m_128461_("id"));
        return type.load(ctx, tag);
    }
}
