// Stand-in for Minecraft's Blocks: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block f_50016_ = register("air", new Block(Properties.m_284310_().air()));
    public static final Block f_50069_ = register("stone", new Block(props(MapColor.STONE, 1.5F, 6.0F).m_60999_()));
    /**
     * Grass here is a plain block, so it neither spreads nor turns to dirt as Minecraft's does.
     */
    public static final Block f_50440_ = register("grass_block", new Block(props(MapColor.GRASS, 0.6F, 0.6F).m_60918_(SoundType.f_56740_)));
    public static final Block f_50493_ = register("dirt", new Block(props(MapColor.DIRT, 0.5F, 0.5F).m_60918_(SoundType.f_56740_)));
    public static final Block BEDROCK = register("bedrock", new Block(props(MapColor.STONE, -1.0F, 3600000.0F).m_222994_()));
    /**
     * Farmland is a plain block with only the 15-pixel shape, with no moisture and no trampling
     * back to dirt as in Minecraft.
     */
    public static final Block FARMLAND = register("farmland", shaped(props(MapColor.DIRT, 0.6F, 0.6F).m_60918_(SoundType.f_56740_), Block.m_49796_(0, 0, 0, 16, 15, 16)));
    public static final Block f_49990_ = register("water", new LiquidBlock(Fluids.WATER, props(MapColor.WATER, 100.0F, 100.0F)));
    public static final Block f_49991_ = register("lava", new LiquidBlock(Fluids.LAVA, props(MapColor.FIRE, 100.0F, 100.0F).m_60953_(s -> 15)));
    public static final Block SAND = register("sand", new SandBlock(14406560, props(MapColor.SAND, 0.5F, 0.5F).m_60918_(SoundType.f_56746_)));
    public static final Block IRON_ORE = register("iron_ore", new Block(props(MapColor.STONE, 3.0F, 3.0F).m_60999_()));
    public static final Block f_50080_ = register("obsidian", new Block(props(MapColor.f_283927_, 50.0F, 1200.0F).m_60999_()));
    /**
     * Ice is a plain block, so it neither melts in light nor leaves water when broken.
     */
    public static final Block f_50126_ = register("ice", new Block(props(MapColor.f_283828_, 0.5F, 0.5F).m_60918_(SoundType.f_56744_).m_60955_()));
    public static final Block f_50354_ = register("packed_ice", new Block(props(MapColor.f_283828_, 0.5F, 0.5F).m_60918_(SoundType.f_56744_)));
    public static final Block f_50568_ = register("blue_ice", new Block(props(MapColor.f_283828_, 2.8F, 2.8F).m_60918_(SoundType.f_56744_)));
    public static final Block f_50449_ = register("frosted_ice", new FrostedIceBlock(props(MapColor.f_283828_, 0.5F, 0.5F).m_60918_(SoundType.f_56744_).m_60977_().m_60955_()));
    public static final Block f_50125_ = register("snow", new SnowLayerBlock(props(MapColor.f_283811_, 0.1F, 0.1F).m_60918_(SoundType.SNOW).m_60999_()));
    public static final Block f_50127_ = register("snow_block", new Block(props(MapColor.f_283811_, 0.2F, 0.2F).m_60918_(SoundType.SNOW).m_60999_()));
    /**
     * Fire is a plain light-15 block that never ages, spreads or burns out, unlike Minecraft's
     * fire.
     */
    public static final Block f_50083_ = register("fire", new Block(props(MapColor.FIRE, 0.0F, 0.0F).m_60910_().replaceable().m_222994_().m_60953_(s -> 15)));
    public static final Block f_50682_ = register("soul_lantern", shaped(props(MapColor.f_283818_, 3.5F, 3.5F).m_60918_(SoundType.f_56743_).m_60999_().m_60955_().m_60953_(s -> 10),
            Block.m_49796_(5, 0, 5, 11, 9, 11)));
    public static final Block ANVIL = register("anvil", new AnvilBlock(props(MapColor.STONE, 5.0F, 1200.0F).m_60918_(SoundType.f_56743_).m_60999_().m_60955_()));
    public static final Block OAK_LOG = register("oak_log", new RotatedPillarBlock(props(MapColor.WOOD, 2.0F, 2.0F).m_60918_(SoundType.f_56736_)));
    public static final Block OAK_LEAVES = register("oak_leaves", new LeavesBlock(props(MapColor.PLANT, 0.2F, 0.2F).m_60918_(SoundType.f_56740_).m_60955_()));
    public static final Block WHEAT = register("wheat", new CropBlock(plant()));
    public static final Block CARROTS = register("carrots", new CropBlock(plant()));
    public static final Block POTATOES = register("potatoes", new CropBlock(plant()));
    public static final Block PUMPKIN_STEM = register("pumpkin_stem", new StemBlock(plant()));
    public static final Block MELON_STEM = register("melon_stem", new StemBlock(plant()));

    private static Properties props(MapColor color, float destroy, float resist) {
        return Properties.m_284310_().m_284180_(color).m_60913_(destroy, resist);
    }

    private static Properties plant() {
        return props(MapColor.PLANT, 0.0F, 0.0F).m_60910_().m_60977_().m_60918_(SoundType.f_56740_);
    }

    private static Block shaped(Properties props, VoxelShape shape) {
        return new Block(props) {
            @Override public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return shape; }
        };
    }

    private static Block register(String id, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation(id), block);
        return block;
    }
}
