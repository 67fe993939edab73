// Stand-in for Minecraft's WoodType: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block.state.properties;

public record WoodType() {
    public static final WoodType f_61830_ = null;
}
