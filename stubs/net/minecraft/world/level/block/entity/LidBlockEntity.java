// Stand-in for Minecraft's LidBlockEntity: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block.entity;

public interface LidBlockEntity {
    float m_6683_(float partialTicks);
}
