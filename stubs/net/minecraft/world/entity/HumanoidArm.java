// Stand-in for Minecraft's HumanoidArm: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity;

public enum HumanoidArm {
    LEFT, RIGHT;
}
