// Stand-in for Minecraft's NbtUtils: the members Valvilor uses, plain behaviour.
package net.minecraft.nbt;

import net.minecraft.core.BlockPos;

public final class NbtUtils {
    public static BlockPos m_129239_(CompoundTag p0) { return null; }
    public static CompoundTag m_129224_(BlockPos p0) { return null; }
}
