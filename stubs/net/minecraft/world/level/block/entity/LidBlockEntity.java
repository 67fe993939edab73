// Stand-in for Minecraft's LidBlockEntity: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block.entity;

public interface LidBlockEntity {
    default float m_6683_(float p0) { return 0.0F; }
}
