// Stand-in for Minecraft's DimensionType: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.dimension;

public record DimensionType(boolean f_223549_) {
    public static final DimensionType OVERWORLD = new DimensionType(true);
}
