// Stand-in for Minecraft's Enemy: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.monster;

public interface Enemy {
}
