// Stand-in for Minecraft's MobType: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity;

public class MobType {
    public static final MobType f_21641_ = null;
}
