// Stand-in for Minecraft's ContainerLevelAccess: the members Valvilor uses, plain behaviour.
package net.minecraft.world.inventory;

import java.util.function.BiConsumer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public interface ContainerLevelAccess {
    ContainerLevelAccess f_39287_ = null;
    static ContainerLevelAccess m_39289_(Level p0, BlockPos p1) { return null; }
    default void m_39292_(BiConsumer<Level, BlockPos> p0) { }
}
