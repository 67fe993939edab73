// Stand-in for Minecraft's Mth: the members Valvilor uses, plain behaviour.
package net.minecraft.util;

public class Mth {
    public static float m_14148_(float p0, float p1, float p2) { return 0.0F; }
    public static double m_14136_(double p0, double p1) { return 0.0; }
    public static double m_14008_(double p0, double p1, double p2) { return 0.0; }
    public static float m_14036_(float p0, float p1, float p2) { return 0.0F; }
    public static int m_14045_(int p0, int p1, int p2) { return 0; }
    public static float m_14089_(float p0) { return 0.0F; }
    public static int m_14107_(double p0) { return 0; }
    public static float m_14179_(float p0, float p1, float p2) { return 0.0F; }
    public static float m_14031_(float p0) { return 0.0F; }
    public static float m_14116_(float p0) { return 0.0F; }
    public static final float f_144835_ = (float) (Math.PI / 180.0);
}
