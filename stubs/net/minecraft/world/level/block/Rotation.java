// Stand-in for Minecraft's Rotation: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;

public enum Rotation {
    NONE;
    public static Rotation m_221990_(RandomSource p0) { return null; }
    public Direction m_55954_(Direction p0) { return null; }
}
