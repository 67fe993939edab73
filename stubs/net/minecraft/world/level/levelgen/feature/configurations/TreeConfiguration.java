// Stand-in for Minecraft's TreeConfiguration: a simple-state trunk and foliage, a straight trunk placer's heights, a blob's size.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public record TreeConfiguration(BlockState trunk, int baseHeight, int heightRandA, int heightRandB,
                                BlockState foliage, int radius, int offset, int foliageHeight) implements FeatureConfiguration {
    public static final Codec<TreeConfiguration> CODEC = v -> {
        Map<?, ?> c = (Map<?, ?>) v, trunk = (Map<?, ?>) c.get("trunk_placer"), blob = (Map<?, ?>) c.get("foliage_placer");
        return new TreeConfiguration(state(c.get("trunk_provider")), Codec.INT.decode(trunk.get("base_height")),
                Codec.INT.decode(trunk.get("height_rand_a")), Codec.INT.decode(trunk.get("height_rand_b")), state(c.get("foliage_provider")),
                Codec.INT.decode(blob.get("radius")), Codec.INT.decode(blob.get("offset")), Codec.INT.decode(blob.get("height")));
    };

    // A simple state provider's block, in its default state.
    private static BlockState state(Object provider) {
        // Reads only the block name and ignores any Properties, where Minecraft's state codec
        // applies them to the default state.
        Object name = ((Map<?, ?>) ((Map<?, ?>) provider).get("state")).get("Name");
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation((String) name)).m_49966_();
    }
}
