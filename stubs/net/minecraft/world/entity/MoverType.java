// Stand-in for Minecraft's MoverType: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity;

public enum MoverType {
    SELF, PLAYER, PISTON, SHULKER_BOX, SHULKER;
}
