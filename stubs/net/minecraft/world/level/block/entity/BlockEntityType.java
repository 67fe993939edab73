// Stand-in for Minecraft's BlockEntityType: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block.entity;

import com.mojang.datafixers.types.Type;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends net.minecraft.world.level.block.entity.BlockEntity> {

    public static final class Builder<T extends net.minecraft.world.level.block.entity.BlockEntity> {
        public BlockEntityType<T> m_58966_(Type<?> p0) { return null; }
        public static <T extends BlockEntity> BlockEntityType.Builder<T> m_155273_(BlockEntityType.BlockEntitySupplier<? extends T> p0, Block... p1) { return null; }
    }

    public interface BlockEntitySupplier<T extends net.minecraft.world.level.block.entity.BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }
}
