// Stand-in for Minecraft's ContainerOpenersCounter: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class ContainerOpenersCounter {
    public void m_155468_(Player p0, Level p1, BlockPos p2, BlockState p3) { }
    public void m_155452_(Player p0, Level p1, BlockPos p2, BlockState p3) { }
    protected boolean m_142718_(Player p0) { return false; }
    protected void m_142289_(Level p0, BlockPos p1, BlockState p2) { }
    protected void m_142292_(Level p0, BlockPos p1, BlockState p2) { }
    protected void m_142148_(Level p0, BlockPos p1, BlockState p2, int p3, int p4) { }
    public void m_155476_(Level p0, BlockPos p1, BlockState p2) { }
}
