// Stand-in for Minecraft's BlockSetType: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block.state.properties;

public record BlockSetType(String name, boolean canOpenByHand) {
    public static final BlockSetType f_271198_ = new BlockSetType("oak", true);
}
