/*
 * Declares the blocks of the valvilor namespace as entries in one Forge DeferredRegister. Each
 * entry is a supplier that builds its block only when Forge runs it during block registration, and
 * registration happens only after BLOCKS has been handed to a mod event bus. Each public
 * RegistryObject field is the handle other code uses, through get(), once that has happened. Most
 * entries build their BlockBehaviour.Properties chain inline. Four private helpers rebuild the
 * shared chains for the log, wood, pale-brick and glacial families. Several suppliers also reach
 * other entries through nested suppliers, so those lookups are postponed as well.
 */
package com.valvilor.registry;

import com.valvilor.block.AbyssAltarBlock;
import com.valvilor.block.CelestiumOreBlock;
import com.valvilor.block.FrostChestBlock;
import com.valvilor.block.FusionBenchBlock;
import com.valvilor.block.ValvilorOreBlock;
import com.valvilor.block.NidhoggrEggBlock;
import com.valvilor.block.PaleLogBlock;
import com.valvilor.block.RuneAltarBlock;
import com.valvilor.block.YmirSealBlock;
import com.valvilor.world.PaleTreeGrower;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.AmethystClusterBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SandBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * All fields are static and final, so every registration call runs once, in declaration order,
 * when the class is initialised.
 */
public class ModBlocks {

    /**
     * The "valvilor" namespace prefixes every name registered below, so each id is
     * valvilor:<name>. Names must therefore be distinct and use only resource-location path
     * characters.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "valvilor");

    /**
     * The supplier, not the field initialiser, creates the ValvilorOreBlock, so no block exists
     * until registration runs. The chain passes 35.0F, 1200.0F to m_60913_ and a lambda that
     * ignores its state and always returns 9.
     */
    public static final RegistryObject<Block> VALVILOR_ORE = BLOCKS.register(
        "valvilor_ore",
        () -> new ValvilorOreBlock(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283889_)
            .m_60913_(35.0F, 1200.0F).m_60999_()
            .m_60918_(SoundType.f_56726_)
            .m_60953_(state -> 9))
    );

    /**
     * Uses the same map colour as the ore but passes 50.0F instead of 35.0F, a different SoundType
     * field, and a lambda returning 7.
     */
    public static final RegistryObject<Block> VALVILOR_BLOCK = BLOCKS.register(
        "valvilor_block",
        () -> new Block(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283889_)
            .m_60913_(50.0F, 1200.0F).m_60999_()
            .m_60918_(SoundType.f_56725_)
            .m_60953_(state -> 7))
    );

    /**
     * The effect is wrapped in a supplier, so MobEffects.f_19611_ is read only when FlowerBlock
     * invokes it, not when this outer supplier runs.
     */
    public static final RegistryObject<Block> PALE_BLOOM = BLOCKS.register(
        "pale_bloom",
        () -> new FlowerBlock(() -> MobEffects.f_19611_, 5, BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283811_).m_60910_().m_60966_()
            .m_60918_(SoundType.f_56740_).m_60953_(state -> 10)
            .m_222979_(BlockBehaviour.OffsetType.XZ)
            .m_278166_(PushReaction.DESTROY))
    );

    /**
     * The ore passes 5.0F, 6.0F, and its lambda returns 3 for every state.
     */
    public static final RegistryObject<Block> MOON_SILVER_ORE = BLOCKS.register(
        "moon_silver_ore",
        () -> new Block(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283811_)
            .m_60913_(5.0F, 6.0F).m_60999_()
            .m_60918_(SoundType.f_56742_)
            .m_60953_(state -> 3))
    );

    /**
     * Passes the same 5.0F, 6.0F as MOON_SILVER_ORE but makes no m_60953_ call, and it uses a
     * different SoundType field.
     */
    public static final RegistryObject<Block> MOON_SILVER_BLOCK = BLOCKS.register(
        "moon_silver_block",
        () -> new Block(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283811_)
            .m_60913_(5.0F, 6.0F).m_60999_()
            .m_60918_(SoundType.f_56743_))
    );

    /**
     * This lambda is state-dependent: it passes AbyssAltarBlock.ACTIVE to the state's m_61143_ and
     * returns 12 when that is true, 4 otherwise. The -1.0F, 3600000.0F pair recurs only on
     * YMIR_SEAL.
     */
    public static final RegistryObject<Block> ABYSS_ALTAR = BLOCKS.register(
        "abyss_altar",
        () -> new AbyssAltarBlock(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283927_)
            .m_60913_(-1.0F, 3600000.0F).m_222994_()
            .m_60953_(state -> state.m_61143_(AbyssAltarBlock.ACTIVE) ? 12 : 4)
            .m_60918_(SoundType.f_154677_))
    );

    /**
     * This chain makes no m_60918_ call, so it sets no SoundType. Its lambda returns 7 for every
     * state.
     */
    public static final RegistryObject<Block> RUNE_ALTAR = BLOCKS.register(
        "rune_altar",
        () -> new RuneAltarBlock(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283869_)
            .m_60913_(5.0F, 9.0F).m_60999_()
            .m_60953_(s -> 7)
            .m_60955_())
    );

    /**
     * Shares its map colour with ABYSS_ALTAR, METEOR_ROCK and ABYSSAL_CHEST. It passes 6.0F, 12.0F
     * and its lambda always returns 9.
     */
    public static final RegistryObject<Block> FUSION_BENCH = BLOCKS.register(
        "fusion_bench",
        () -> new FusionBenchBlock(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283927_)
            .m_60913_(6.0F, 12.0F).m_60999_()
            .m_60953_(state -> 9).m_60955_()
            .m_60918_(SoundType.f_56743_))
    );

    /**
     * The only chain here that passes a single 0.5F to m_60978_ with no other numeric call.
     */
    public static final RegistryObject<Block> ASH_SAND = BLOCKS.register(
        "ash_sand",
        () -> new SandBlock(0x8A8C8E,
            BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283818_)
                .m_60978_(0.5F)
                .m_60918_(SoundType.f_56746_))
    );

    /**
     * CELESTIAL_ROCK repeats this 6.0F, 40.0F pair with another colour and sound, and returns 6
     * where this one returns 5.
     */
    public static final RegistryObject<Block> METEOR_ROCK = BLOCKS.register(
        "meteor_rock",
        () -> new Block(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283927_)
            .m_60913_(6.0F, 40.0F).m_60999_()
            .m_60918_(SoundType.f_56718_)
            .m_60953_(state -> 5))
    );

    /**
     * Both stripped entries pass null as the second argument, while PALE_LOG and PALE_WOOD pass
     * suppliers pointing here. How PaleLogBlock treats null is decided in that class.
     */
    public static final RegistryObject<Block> STRIPPED_PALE_LOG = BLOCKS.register(
        "stripped_pale_log",
        () -> new PaleLogBlock(log(MapColor.f_283804_), null)
    );

    public static final RegistryObject<Block> STRIPPED_PALE_WOOD = BLOCKS.register(
        "stripped_pale_wood",
        () -> new PaleLogBlock(log(MapColor.f_283804_), null)
    );

    /**
     * The second argument is a supplier, so STRIPPED_PALE_LOG.get() runs only when PaleLogBlock
     * invokes it, not while this block is being built.
     */
    public static final RegistryObject<Block> PALE_LOG = BLOCKS.register(
        "pale_log",
        () -> new PaleLogBlock(log(MapColor.f_283811_), () -> STRIPPED_PALE_LOG.get())
    );

    /**
     * Pairs with STRIPPED_PALE_WOOD the same way. Unstripped entries pass MapColor.f_283811_ to
     * log(), stripped ones f_283804_.
     */
    public static final RegistryObject<Block> PALE_WOOD = BLOCKS.register(
        "pale_wood",
        () -> new PaleLogBlock(log(MapColor.f_283811_), () -> STRIPPED_PALE_WOOD.get())
    );

    /**
     * Builds inline the same colour, 2.0F, 3.0F and SoundType chain that wood() returns.
     */
    public static final RegistryObject<Block> PALE_PLANKS = BLOCKS.register(
        "pale_planks",
        () -> new Block(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283811_)
            .m_60913_(2.0F, 3.0F)
            .m_60918_(SoundType.f_56736_))
    );

    /**
     * PALE_PLANKS is looked up through a supplier, so this line does not call PALE_PLANKS.get()
     * itself. When the default state is read depends on StairBlock.
     */
    public static final RegistryObject<Block> PALE_STAIRS = BLOCKS.register(
        "pale_stairs",
        () -> new StairBlock(() -> PALE_PLANKS.get().m_49966_(), wood())
    );

    /**
     * Slab, fence and gate each take an unmodified wood() chain.
     */
    public static final RegistryObject<Block> PALE_SLAB = BLOCKS.register(
        "pale_slab",
        () -> new SlabBlock(wood())
    );

    public static final RegistryObject<Block> PALE_FENCE = BLOCKS.register(
        "pale_fence",
        () -> new FenceBlock(wood())
    );

    public static final RegistryObject<Block> PALE_FENCE_GATE = BLOCKS.register(
        "pale_fence_gate",
        () -> new FenceGateBlock(wood(), WoodType.f_61830_)
    );

    /**
     * Door, trapdoor, button and pressure plate all pass BlockSetType.f_271198_. Door and trapdoor
     * append m_60978_(3.0F) and m_60955_() after wood()'s m_60913_(2.0F, 3.0F).
     */
    public static final RegistryObject<Block> PALE_DOOR = BLOCKS.register(
        "pale_door",
        () -> new DoorBlock(wood().m_60978_(3.0F).m_60955_(), BlockSetType.f_271198_)
    );

    /**
     * Appends an always-false four-argument predicate through m_60922_, the same call PALE_LEAVES
     * makes.
     */
    public static final RegistryObject<Block> PALE_TRAPDOOR = BLOCKS.register(
        "pale_trapdoor",
        () -> new TrapDoorBlock(wood().m_60978_(3.0F).m_60955_()
            .m_60922_((state, level, pos, type) -> false), BlockSetType.f_271198_)
    );

    /**
     * Appends m_60910_() and m_60978_(0.5F) to wood(), and passes 30 and true straight to
     * ButtonBlock.
     */
    public static final RegistryObject<Block> PALE_BUTTON = BLOCKS.register(
        "pale_button",
        () -> new ButtonBlock(wood().m_60910_().m_60978_(0.5F), BlockSetType.f_271198_, 30, true)
    );

    /**
     * Uses PressurePlateBlock.Sensitivity.EVERYTHING, with the same m_60910_() and 0.5F additions
     * as PALE_BUTTON.
     */
    public static final RegistryObject<Block> PALE_PRESSURE_PLATE = BLOCKS.register(
        "pale_pressure_plate",
        () -> new PressurePlateBlock(PressurePlateBlock.Sensitivity.EVERYTHING,
            wood().m_60910_().m_60978_(0.5F),
            BlockSetType.f_271198_)
    );

    /**
     * Three lambdas, one on four arguments and two on three, ignore their inputs and always return
     * false.
     */
    public static final RegistryObject<Block> PALE_LEAVES = BLOCKS.register(
        "pale_leaves",
        () -> new LeavesBlock(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283811_)
            .m_60978_(0.2F).m_60977_()
            .m_60918_(SoundType.f_56740_).m_60955_()
            .m_60922_((state, level, pos, type) -> false)
            .m_60960_((state, level, pos) -> false)
            .m_60971_((state, level, pos) -> false))
    );

    /**
     * A new PaleTreeGrower is created each time this supplier runs, so the sapling owns its own
     * grower. PushReaction.DESTROY also appears on PALE_BLOOM and FROST_CRYSTAL.
     */
    public static final RegistryObject<Block> PALE_SAPLING = BLOCKS.register(
        "pale_sapling",
        () -> new SaplingBlock(new PaleTreeGrower(), BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283811_).m_60910_().m_60977_().m_60966_()
            .m_60918_(SoundType.f_56740_)
            .m_278166_(PushReaction.DESTROY))
    );

    /**
     * The three plain brick blocks share colour and SoundType. Cracked passes 2.0F, 7.0F, while
     * runed passes 3.0F, 9.0F plus a lambda returning 8.
     */
    public static final RegistryObject<Block> PALE_BRICKS = BLOCKS.register(
        "pale_bricks",
        () -> new Block(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283942_)
            .m_60913_(2.5F, 9.0F).m_60999_()
            .m_60918_(SoundType.f_154678_))
    );

    public static final RegistryObject<Block> CRACKED_PALE_BRICKS = BLOCKS.register(
        "cracked_pale_bricks",
        () -> new Block(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283942_)
            .m_60913_(2.0F, 7.0F).m_60999_()
            .m_60918_(SoundType.f_154678_))
    );

    public static final RegistryObject<Block> RUNED_PALE_BRICKS = BLOCKS.register(
        "runed_pale_bricks",
        () -> new Block(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283942_)
            .m_60913_(3.0F, 9.0F).m_60999_()
            .m_60918_(SoundType.f_154678_)
            .m_60953_(state -> 8))
    );

    /**
     * Takes the default state of PALE_BRICKS through a supplier, and properties from a fresh
     * paleBricks() chain.
     */
    public static final RegistryObject<Block> PALE_BRICK_STAIRS = BLOCKS.register(
        "pale_brick_stairs",
        () -> new StairBlock(() -> PALE_BRICKS.get().m_49966_(), paleBricks())
    );

    public static final RegistryObject<Block> PALE_BRICK_SLAB = BLOCKS.register(
        "pale_brick_slab",
        () -> new SlabBlock(paleBricks())
    );

    /**
     * Each wall appends m_280606_() to its family's chain. The glacial and cracked walls do the
     * same.
     */
    public static final RegistryObject<Block> PALE_BRICK_WALL = BLOCKS.register(
        "pale_brick_wall",
        () -> new WallBlock(paleBricks().m_280606_())
    );

    /**
     * paleBricks() passes 2.5F, 9.0F, and then this chain passes 2.0F, 7.0F, the same pair
     * CRACKED_PALE_BRICKS uses.
     */
    public static final RegistryObject<Block> CRACKED_PALE_BRICK_STAIRS = BLOCKS.register(
        "cracked_pale_brick_stairs",
        () -> new StairBlock(() -> CRACKED_PALE_BRICKS.get().m_49966_(), paleBricks().m_60913_(2.0F, 7.0F))
    );

    public static final RegistryObject<Block> CRACKED_PALE_BRICK_SLAB = BLOCKS.register(
        "cracked_pale_brick_slab",
        () -> new SlabBlock(paleBricks().m_60913_(2.0F, 7.0F))
    );

    public static final RegistryObject<Block> CRACKED_PALE_BRICK_WALL = BLOCKS.register(
        "cracked_pale_brick_wall",
        () -> new WallBlock(paleBricks().m_60913_(2.0F, 7.0F).m_280606_())
    );

    /**
     * Uses the paleBricks() colour with 3.0F, 9.0F, but SoundType.f_56742_, the field
     * MOON_SILVER_ORE uses, instead of f_154678_.
     */
    public static final RegistryObject<Block> PALE_PILLAR = BLOCKS.register(
        "pale_pillar",
        () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283942_)
            .m_60913_(3.0F, 9.0F).m_60999_()
            .m_60918_(SoundType.f_56742_))
    );

    /**
     * Appends a second m_60918_ call with SoundType.f_154677_ after glacial() has already passed
     * f_154678_.
     */
    public static final RegistryObject<Block> GLACIAL_STONE = BLOCKS.register(
        "glacial_stone",
        () -> new Block(glacial().m_60918_(SoundType.f_154677_))
    );

    public static final RegistryObject<Block> GLACIAL_BRICKS = BLOCKS.register(
        "glacial_bricks",
        () -> new Block(glacial())
    );

    /**
     * glacial() passes 3.0F, 9.0F, and then this chain passes 2.5F, 7.0F.
     */
    public static final RegistryObject<Block> CRACKED_GLACIAL_BRICKS = BLOCKS.register(
        "cracked_glacial_bricks",
        () -> new Block(glacial().m_60913_(2.5F, 7.0F))
    );

    /**
     * The only glacial entry with an m_60953_ call, and its lambda always returns 9.
     */
    public static final RegistryObject<Block> RUNED_GLACIAL_BRICKS = BLOCKS.register(
        "runed_glacial_bricks",
        () -> new Block(glacial().m_60953_(state -> 9))
    );

    public static final RegistryObject<Block> GLACIAL_PILLAR = BLOCKS.register(
        "glacial_pillar",
        () -> new RotatedPillarBlock(glacial())
    );

    /**
     * Stairs, slab and wall all reuse glacial(). The stairs take GLACIAL_BRICKS' default state
     * through a supplier.
     */
    public static final RegistryObject<Block> GLACIAL_BRICK_STAIRS = BLOCKS.register(
        "glacial_brick_stairs",
        () -> new StairBlock(() -> GLACIAL_BRICKS.get().m_49966_(), glacial())
    );

    public static final RegistryObject<Block> GLACIAL_BRICK_SLAB = BLOCKS.register(
        "glacial_brick_slab",
        () -> new SlabBlock(glacial())
    );

    public static final RegistryObject<Block> GLACIAL_BRICK_WALL = BLOCKS.register(
        "glacial_brick_wall",
        () -> new WallBlock(glacial().m_280606_())
    );

    /**
     * The only entry built as an AmethystClusterBlock. The 11 and 3 go straight to its
     * constructor.
     */
    public static final RegistryObject<Block> FROST_CRYSTAL = BLOCKS.register(
        "frost_crystal",
        () -> new AmethystClusterBlock(11, 3, BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283828_)
            .m_60978_(1.5F).m_60955_()
            .m_60918_(SoundType.f_154655_)
            .m_60953_(state -> 10)
            .m_278166_(PushReaction.DESTROY))
    );

    /**
     * FROST_CHEST, RUNE_RELIQUARY, PALE_CHEST and ABYSSAL_CHEST are all FrostChestBlock instances,
     * told apart by the Variant argument and their own property chains.
     */
    public static final RegistryObject<Block> FROST_CHEST = BLOCKS.register(
        "frost_chest",
        () -> new FrostChestBlock(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283828_)
            .m_60978_(2.5F).m_60918_(SoundType.f_56744_)
            .m_60955_().m_60953_(s -> 4),
            FrostChestBlock.Variant.FROST)
    );

    public static final RegistryObject<Block> RUNE_RELIQUARY = BLOCKS.register(
        "rune_reliquary",
        () -> new FrostChestBlock(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283743_)
            .m_60913_(3.0F, 9.0F).m_60918_(SoundType.f_56743_)
            .m_60955_().m_60953_(s -> 8),
            FrostChestBlock.Variant.RELIQUARY)
    );

    public static final RegistryObject<Block> PALE_CHEST = BLOCKS.register(
        "pale_chest",
        () -> new FrostChestBlock(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283942_)
            .m_60913_(2.5F, 6.0F).m_60918_(SoundType.f_56736_)
            .m_60955_().m_60953_(s -> 3),
            FrostChestBlock.Variant.PALE)
    );

    public static final RegistryObject<Block> ABYSSAL_CHEST = BLOCKS.register(
        "abyssal_chest",
        () -> new FrostChestBlock(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283927_)
            .m_60913_(3.0F, 9.0F).m_60918_(SoundType.f_154679_)
            .m_60955_().m_60953_(s -> 5),
            FrostChestBlock.Variant.ABYSSAL)
    );

    /**
     * Passes YmirSealBlock.USED to the state's m_61143_ and returns 3 when that is true, 11
     * otherwise.
     */
    public static final RegistryObject<Block> YMIR_SEAL = BLOCKS.register(
        "ymir_seal",
        () -> new YmirSealBlock(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283828_)
            .m_60913_(-1.0F, 3600000.0F).m_222994_()
            .m_60955_().m_60918_(SoundType.f_56744_)
            .m_60953_(s -> s.m_61143_(YmirSealBlock.USED) ? 3 : 11))
    );

    /**
     * Pairs a 1200.0F second argument with a low 3.0F first one. Its lambda always returns 7.
     */
    public static final RegistryObject<Block> NIDHOGGR_EGG = BLOCKS.register(
        "nidhoggr_egg",
        () -> new NidhoggrEggBlock(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283743_)
            .m_60913_(3.0F, 1200.0F).m_60918_(SoundType.f_154654_)
            .m_60955_().m_60953_(s -> 7))
    );

    // ── Celestial ────────────────────────────────────────────────────────────
    public static final RegistryObject<Block> CELESTIUM_ORE = BLOCKS.register(
        "celestium_ore",
        () -> new CelestiumOreBlock(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283757_)
            .m_60913_(40.0F, 1200.0F).m_60999_()
            .m_60918_(SoundType.f_56726_)
            .m_60953_(s -> 12))
    );

    /**
     * Shares the ore's map colour, and passes 50.0F where CELESTIUM_ORE passes 40.0F. Its lambda
     * returns 10 where the ore's returns 12.
     */
    public static final RegistryObject<Block> CELESTIUM_BLOCK = BLOCKS.register(
        "celestium_block",
        () -> new Block(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283757_)
            .m_60913_(50.0F, 1200.0F).m_60999_()
            .m_60918_(SoundType.f_56725_)
            .m_60953_(s -> 10))
    );

    /**
     * Repeats METEOR_ROCK's 6.0F, 40.0F with map colour f_283811_ and SoundType.f_154660_.
     */
    public static final RegistryObject<Block> CELESTIAL_ROCK = BLOCKS.register(
        "celestial_rock",
        () -> new Block(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283811_)
            .m_60913_(6.0F, 40.0F).m_60999_()
            .m_60918_(SoundType.f_154660_)
            .m_60953_(s -> 6))
    );

    /**
     * The only helper with a parameter, so the log entries choose their map colour while sharing
     * the rest of the chain.
     */
    private static BlockBehaviour.Properties log(MapColor pColor) {
        // The chain is rebuilt on every call rather than read from a stored field, so calls one
        // caller appends do not reach other blocks.
        return BlockBehaviour.Properties.m_284310_()
            .m_284180_(pColor)
            .m_60978_(2.0F)
            .m_60918_(SoundType.f_56736_);
    }

    /**
     * Backs the plank-family stairs, slab, fence, gate, door, trapdoor, button and pressure plate.
     */
    private static BlockBehaviour.Properties wood() {
        // Rebuilt on every call, so the door's extra 3.0F call never reaches the slab's or fence's
        // properties.
        return BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283811_)
            .m_60913_(2.0F, 3.0F)
            .m_60918_(SoundType.f_56736_);
    }

    /**
     * Backs the pale brick stairs, slab and wall, including the cracked variants that append their
     * own 2.0F, 7.0F.
     */
    private static BlockBehaviour.Properties paleBricks() {
        // Matches the arguments PALE_BRICKS uses inline, so derived blocks start from the same
        // values as the full block.
        return BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283942_)
            .m_60913_(2.5F, 9.0F).m_60999_()
            .m_60918_(SoundType.f_154678_);
    }

    /**
     * Backs all glacial entries. It uses the colour field RUNE_ALTAR passes, and the same
     * SoundType field as paleBricks().
     */
    private static BlockBehaviour.Properties glacial() {
        // Each call returns a new chain, so the appended calls on GLACIAL_STONE,
        // CRACKED_GLACIAL_BRICKS and the wall leave the other glacial entries unchanged.
        return BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283869_)
            .m_60913_(3.0F, 9.0F).m_60999_()
            .m_60918_(SoundType.f_154678_);
    }
}
