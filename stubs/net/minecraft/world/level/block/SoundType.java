// Stand-in for Minecraft's SoundType: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_154654_ = null;
    public static final SoundType f_154655_ = null;
    public static final SoundType f_56726_ = null;
    public static final SoundType f_56718_ = null;
    public static final SoundType f_154660_ = null;
    public static final SoundType f_154677_ = null;
    public static final SoundType f_154678_ = null;
    public static final SoundType f_154679_ = null;
    public static final SoundType f_56744_ = null;
    public static final SoundType f_56740_ = null;
    public static final SoundType f_56743_ = null;
    public static final SoundType f_56725_ = null;
    public static final SoundType f_56746_ = null;
    public static final SoundType f_56742_ = null;
    public static final SoundType f_56736_ = null;
}
