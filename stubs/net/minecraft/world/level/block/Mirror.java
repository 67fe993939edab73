// Stand-in for Minecraft's Mirror: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK;

    private Direction.Axis flipped() { return this == LEFT_RIGHT ? Direction.Axis.Z : this == FRONT_BACK ? Direction.Axis.X : null; }

    public Rotation m_54846_(Direction dir) {
        return dir.getAxis() == flipped() ? Rotation.CLOCKWISE_180 : Rotation.NONE;
    }

    public Direction mirror(Direction dir) {
        return dir.getAxis() == flipped() ? dir.m_122424_() : dir;
    }
}
