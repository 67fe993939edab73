// Stand-in for Minecraft's Blocks: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block f_50016_ = null;
    public static final Block f_50568_ = null;
    public static final Block f_50493_ = null;
    public static final Block f_50083_ = null;
    public static final Block f_50449_ = null;
    public static final Block f_50440_ = null;
    public static final Block f_50126_ = null;
    public static final Block f_49991_ = null;
    public static final Block f_50080_ = null;
    public static final Block f_50354_ = null;
    public static final Block f_50125_ = null;
    public static final Block f_50127_ = null;
    public static final Block f_50682_ = null;
    public static final Block f_50069_ = null;
    public static final Block f_49990_ = null;
}
