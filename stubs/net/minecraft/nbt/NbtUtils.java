// Stand-in for Minecraft's NbtUtils: the members Valvilor uses, plain behaviour.
package net.minecraft.nbt;

import net.minecraft.core.BlockPos;

public final class NbtUtils {
    public static BlockPos m_129239_(CompoundTag tag) { return new BlockPos(tag.m_128451_("X"), tag.m_128451_("Y"), tag.m_128451_("Z")); }

    public static CompoundTag m_129224_(BlockPos pos) {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("X", pos.getX());
        tag.m_128405_("Y", pos.getY());
        tag.m_128405_("Z", pos.getZ());
        return tag;
    }

}
