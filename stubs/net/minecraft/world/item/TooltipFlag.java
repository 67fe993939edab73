// Stand-in for Minecraft's TooltipFlag: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = () -> false;

    boolean isAdvanced();
}
