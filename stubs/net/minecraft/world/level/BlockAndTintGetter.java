// Stand-in for Minecraft's BlockAndTintGetter: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface BlockAndTintGetter extends BlockGetter {
    boolean m_45527_(BlockPos pos);
}
