// Stand-in for Minecraft's BlockHitResult: the members Valvilor uses, plain behaviour.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult extends HitResult {
    public BlockPos m_82425_() { return null; }
}
