// Stand-in for Minecraft's Pose: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity;

public enum Pose {
    ;
}
