// Stand-in for Minecraft's Rotation: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;

public enum Rotation {
    NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

    public static Rotation m_221990_(RandomSource random) { return values()[random.m_188503_(4)]; }

    public Direction m_55954_(Direction dir) {
        if (dir.getAxis() == Direction.Axis.Y) return dir;
        for (int i = 0; i < ordinal(); i++) dir = dir.getClockWise();
        return dir;
    }
}
