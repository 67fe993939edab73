// Stand-in for Minecraft's BlockIgnoreProcessor: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockIgnoreProcessor extends StructureProcessor {
    public static final BlockIgnoreProcessor f_74046_ = new BlockIgnoreProcessor(List.of(new ResourceLocation("structure_block")));
    private final List<ResourceLocation> ignored;

    public BlockIgnoreProcessor(List<ResourceLocation> ignored) { this.ignored = ignored; }

    public StructureTemplate.StructureBlockInfo process(StructureTemplate.StructureBlockInfo info, StructurePlaceSettings settings) {
        return ignored.contains(ForgeRegistries.BLOCKS.getKey(info.state().m_60734_())) ? null : info;
    }
}
