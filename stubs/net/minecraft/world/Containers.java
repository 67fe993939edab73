// Stand-in for Minecraft's Containers: the members Valvilor uses, plain behaviour.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class Containers {
    public static void m_19002_(Level p0, BlockPos p1, Container p2) { }
}
