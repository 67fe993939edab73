// Stand-in for Minecraft's StructureTemplate: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraftforge.registries.ForgeRegistries;

public class StructureTemplate {
    private Vec3i size = Vec3i.ZERO;
    private final List<StructureBlockInfo> blocks = new ArrayList<>();

    public record StructureBlockInfo(BlockPos pos, BlockState state, CompoundTag nbt) {
    }

    public List<StructureBlockInfo> blocks() { return blocks; }

    public void load(CompoundTag tag) {
        ListTag s = tag.m_128437_("size", Tag.TAG_INT);
        size = s.size() == 3 ? new Vec3i(s.getInt(0), s.getInt(1), s.getInt(2)) : Vec3i.ZERO;
        // Only the first entry of palettes is read, while Minecraft keeps every palette and picks
        // one at random at each placement.
        ListTag palette = tag.m_128425_("palettes", Tag.TAG_LIST) ? tag.m_128437_("palettes", Tag.TAG_LIST).getList(0)
                : tag.m_128437_("palette", Tag.TAG_COMPOUND);
        List<BlockState> states = new ArrayList<>();
        for (int i = 0; i < palette.size(); i++) states.add(readState(palette.getCompound(i)));
        blocks.clear();
        ListTag list = tag.m_128437_("blocks", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag b = list.getCompound(i);
            ListTag p = b.m_128437_("pos", Tag.TAG_INT);
            blocks.add(new StructureBlockInfo(new BlockPos(p.getInt(0), p.getInt(1), p.getInt(2)), states.get(b.m_128451_("state")),
                    b.m_128441_("nbt") ? b.m_128469_("nbt") : null));
        }
    }

    private static BlockState readState(CompoundTag tag) {
        Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(tag.m_128461_("Name")));
        BlockState state = (block == null ? Blocks.f_50016_ : block).m_49966_();
        CompoundTag props = tag.m_128469_("Properties");
        for (String key : props.getAllKeys()) {
            Property<?> p = state.m_60734_().getStateDefinition().getProperty(key);
            if (p != null) state = with(state, p, props.m_128461_(key));
        }
        return state;
    }

    private static <T extends Comparable<T>> BlockState with(BlockState state, Property<T> p, String value) {
        return p.getValue(value).map(v -> state.m_61124_(p, v)).orElse(state);
    }

    public static BlockPos transform(StructurePlaceSettings s, BlockPos rel) {
        int x = rel.getX(), z = rel.getZ();
        if (s.getMirror() == Mirror.LEFT_RIGHT) z = -z;
        else if (s.getMirror() == Mirror.FRONT_BACK) x = -x;
        int px = s.m_74407_().getX(), pz = s.m_74407_().getZ();
        return switch (s.m_74404_()) {
            case CLOCKWISE_90 -> new BlockPos(px + pz - z, rel.getY(), pz - px + x);
            case COUNTERCLOCKWISE_90 -> new BlockPos(px - pz + z, rel.getY(), px + pz - x);
            case CLOCKWISE_180 -> new BlockPos(px + px - x, rel.getY(), pz + pz - z);
            default -> new BlockPos(x, rel.getY(), z);
        };
    }

    public BoundingBox getBoundingBox(StructurePlaceSettings s, BlockPos pos) {
        Vec3i far = new Vec3i(Math.max(size.getX() - 1, 0), Math.max(size.getY() - 1, 0), Math.max(size.getZ() - 1, 0));
        return BoundingBox.fromCorners(pos.offset(transform(s, BlockPos.ZERO)), pos.offset(transform(s, new BlockPos(far))));
    }

    /**
     * The pivot and random arguments are not used here, and entities saved with the template are
     * never placed, unlike Minecraft, which places them unless the settings ignore entities.
     */
    public boolean placeInWorld(ServerLevelAccessor level, BlockPos pos, BlockPos pivot, StructurePlaceSettings s, RandomSource random, int flags) {
        boolean any = false;
        for (StructureBlockInfo info : blocks) {
            for (StructureProcessor p : s.getProcessors()) if (info != null) info = p.process(info, s);
            if (info == null) continue;
            BlockPos at = pos.offset(transform(s, info.pos()));
            if (s.getBoundingBox() != null && !s.getBoundingBox().m_71051_(at)) continue;
            level.m_7731_(at, info.state().mirror(s.getMirror()).m_60717_(s.m_74404_()), flags);
            BlockEntity be = info.nbt() == null ? null : level.m_7702_(at);
            if (be != null) {
                CompoundTag nbt = info.nbt().m_6426_();
                nbt.m_128405_("x", at.getX());
                nbt.m_128405_("y", at.getY());
                nbt.m_128405_("z", at.getZ());
                be.m_142466_(nbt);
            }
            any = true;
        }
        return any;
    }

    public List<StructureBlockInfo> dataMarkers(BlockPos pos, StructurePlaceSettings s) {
        List<StructureBlockInfo> out = new ArrayList<>();
        for (StructureBlockInfo info : blocks) {
            if (info.nbt() != null && "DATA".equals(info.nbt().m_128461_("mode"))
                    && new ResourceLocation("structure_block").equals(ForgeRegistries.BLOCKS.getKey(info.state().m_60734_())))
                out.add(new StructureBlockInfo(pos.offset(transform(s, info.pos())), info.state(), info.nbt()));
        }
        return out;
    }
}
