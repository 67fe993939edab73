// Stand-in for Minecraft's Structure: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public abstract class Structure {
    public Optional<Structure.GenerationStub> m_214086_(Structure.GenerationContext p0) { return null; }
    public static <S extends Structure> RecordCodecBuilder<S, Structure.StructureSettings> m_226567_(RecordCodecBuilder.Instance<S> p0) { return null; }
    public static <S extends Structure> Codec<S> m_226607_(Function<Structure.StructureSettings, S> p0) { return null; }
    public StructureType<?> m_213658_() { return null; }
    protected Structure(Structure.StructureSettings settings) { }

    public record StructureSettings() {
    }

    public record GenerationContext(ChunkGenerator f_226622_, ChunkPos f_226628_, LevelHeightAccessor f_226629_, WorldgenRandom f_226626_, RandomState f_226624_, StructureTemplateManager f_226625_) {
    }

    public static final class GenerationStub {
        public GenerationStub(BlockPos position, Consumer<StructurePiecesBuilder> generator) { }
    }
}
