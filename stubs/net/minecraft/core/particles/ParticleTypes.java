// Stand-in for Minecraft's ParticleTypes: the members Valvilor uses, plain behaviour.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleType<BlockParticleOption> f_123794_ = null;
    public static final SimpleParticleType f_123777_ = null;
    public static final SimpleParticleType f_123796_ = null;
    public static final SimpleParticleType f_123784_ = null;
    public static final SimpleParticleType f_123798_ = null;
    public static final SimpleParticleType f_123799_ = null;
    public static final SimpleParticleType f_175830_ = null;
    public static final SimpleParticleType f_123809_ = null;
    public static final SimpleParticleType f_123810_ = null;
    public static final SimpleParticleType f_123812_ = null;
    public static final SimpleParticleType f_123815_ = null;
    public static final SimpleParticleType f_123744_ = null;
    public static final SimpleParticleType f_123747_ = null;
    public static final SimpleParticleType f_175827_ = null;
    public static final SimpleParticleType f_123748_ = null;
    public static final SimpleParticleType f_123750_ = null;
    public static final SimpleParticleType f_123754_ = null;
    public static final SimpleParticleType f_123755_ = null;
    public static final SimpleParticleType f_123756_ = null;
    public static final SimpleParticleType f_123760_ = null;
    public static final SimpleParticleType f_123789_ = null;
    public static final SimpleParticleType f_175821_ = null;
    public static final SimpleParticleType f_235902_ = null;
    public static final SimpleParticleType f_123745_ = null;
    public static final SimpleParticleType f_123769_ = null;
    public static final SimpleParticleType f_123766_ = null;
    public static final SimpleParticleType f_123767_ = null;
    public static final SimpleParticleType f_175828_ = null;
    public static final SimpleParticleType f_123771_ = null;
    public static final SimpleParticleType f_123813_ = null;
}
