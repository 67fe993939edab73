// Stand-in for Minecraft's Structure: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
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
    /**
     * A missing step falls back to surface_structures here; Minecraft's settings codec requires
     * step, and also spawn_overrides, which this stub never reads.
     */
    private static final MapCodec<StructureSettings> SETTINGS = MapCodec.of(m -> new StructureSettings(
            stringOrList(m.get("biomes")), m.get("step") == null ? "surface_structures" : (String) m.get("step"),
            m.get("terrain_adaptation") == null ? "none" : (String) m.get("terrain_adaptation")));
    protected final StructureSettings settings;

    protected Structure(Structure.StructureSettings settings) { this.settings = settings; }

    public abstract Optional<Structure.GenerationStub> m_214086_(Structure.GenerationContext ctx);
    public abstract StructureType<?> m_213658_();
    public StructureSettings settings() { return settings; }

    public static <S extends Structure> RecordCodecBuilder<S, Structure.StructureSettings> m_226567_(RecordCodecBuilder.Instance<S> i) {
        return SETTINGS.forGetter(s -> s.settings);
    }

    public static <S extends Structure> Codec<S> m_226607_(Function<Structure.StructureSettings, S> factory) {
        Codec<StructureSettings> codec = SETTINGS.codec();
        return v -> factory.apply(codec.decode(v));
    }

    private static String stringOrList(Object v) {
        if (v == null) throw new IllegalArgumentException("No key biomes");
        return v instanceof Iterable<?> list ? String.join(",", (Iterable<String>) list) : v.toString();
    }

    public record StructureSettings(String biomes, String step, String terrainAdaptation) {
    }

    public record GenerationContext(ChunkGenerator f_226622_, ChunkPos f_226628_, LevelHeightAccessor f_226629_, WorldgenRandom f_226626_,
            RandomState f_226624_, StructureTemplateManager f_226625_) {
    }

    public record GenerationStub(BlockPos position, Consumer<StructurePiecesBuilder> generator) {
        public StructurePiecesBuilder getPiecesBuilder() {
            StructurePiecesBuilder builder = new StructurePiecesBuilder();
            generator.accept(builder);
            return builder;
        }
    }
}
