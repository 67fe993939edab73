// Stand-in for Minecraft's Enchantments: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item.enchantment;

public class Enchantments {
    public static final Enchantment f_44981_ = null;
    public static final Enchantment f_44990_ = null;
    public static final Enchantment f_44952_ = null;
    public static final Enchantment f_44962_ = null;
    public static final Enchantment f_44959_ = null;
    public static final Enchantment f_44988_ = null;
    public static final Enchantment f_44989_ = null;
    public static final Enchantment f_44960_ = null;
    public static final Enchantment f_44985_ = null;
    public static final Enchantment f_44972_ = null;
}
