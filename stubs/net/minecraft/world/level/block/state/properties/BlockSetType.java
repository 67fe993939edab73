// Stand-in for Minecraft's BlockSetType: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block.state.properties;

public record BlockSetType() {
    public static final BlockSetType f_271198_ = null;
}
