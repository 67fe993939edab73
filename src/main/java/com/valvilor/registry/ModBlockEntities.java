/*
 * Declares the block entity types for the altar, the chest family and the seal, each tied to the
 * blocks that may hold it; the suppliers defer building, so the ModBlocks entries are resolved
 * only when registration runs.
 */
package com.valvilor.registry;

import com.valvilor.block.AbyssAltarBlockEntity;
import com.valvilor.block.FrostChestBlockEntity;
import com.valvilor.block.YmirSealBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "valvilor");

    /**
     * The trailing null is the data-fixer type, so the block entity type is built without a data
     * fixer.
     */
    public static final RegistryObject<BlockEntityType<AbyssAltarBlockEntity>> ABYSS_ALTAR =
            BLOCK_ENTITIES.register("abyss_altar",
                    () -> BlockEntityType.Builder.m_155273_(AbyssAltarBlockEntity::new, ModBlocks.ABYSS_ALTAR.get())
                            .m_58966_(null));

    /**
     * One type serves four chest blocks, so each of them creates a FrostChestBlockEntity; a block
     * missing from this list cannot hold this type.
     */
    public static final RegistryObject<BlockEntityType<FrostChestBlockEntity>> FROST_CHEST =
            BLOCK_ENTITIES.register("frost_chest",
                    () -> BlockEntityType.Builder.m_155273_(FrostChestBlockEntity::new,
                            ModBlocks.FROST_CHEST.get(), ModBlocks.RUNE_RELIQUARY.get(),
                            ModBlocks.ABYSSAL_CHEST.get(), ModBlocks.PALE_CHEST.get())
                            .m_58966_(null));

    public static final RegistryObject<BlockEntityType<YmirSealBlockEntity>> YMIR_SEAL =
            BLOCK_ENTITIES.register("ymir_seal",
                    () -> BlockEntityType.Builder.m_155273_(YmirSealBlockEntity::new,
                            ModBlocks.YMIR_SEAL.get())
                            .m_58966_(null));
}
