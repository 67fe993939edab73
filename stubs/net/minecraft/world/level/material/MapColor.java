// Stand-in for Minecraft's MapColor: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283927_ = null;
    public static final MapColor f_283743_ = null;
    public static final MapColor f_283818_ = null;
    public static final MapColor f_283869_ = null;
    public static final MapColor f_283889_ = null;
    public static final MapColor f_283804_ = null;
    public static final MapColor f_283757_ = null;
    public static final MapColor f_283828_ = null;
    public static final MapColor f_283942_ = null;
    public static final MapColor f_283811_ = null;
}
