// Stand-in for Minecraft's Mirror: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    NONE;
    public Rotation m_54846_(Direction p0) { return null; }
}
