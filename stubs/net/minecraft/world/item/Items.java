// Stand-in for Minecraft's Items: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

public class Items {
    public static final Item f_42412_ = null;
    public static final Item f_42499_ = null;
    public static final Item f_42450_ = null;
    public static final Item f_42574_ = null;
}
