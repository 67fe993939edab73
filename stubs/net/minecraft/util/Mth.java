// Stand-in for Minecraft's Mth: the members Valvilor uses, plain behaviour.
package net.minecraft.util;

public class Mth {
    public static final float f_144835_ = (float) (Math.PI / 180.0);
    public static final float PI = (float) Math.PI;

    /**
     * Sine and cosine are exact here; Minecraft's look values up in a precomputed table, so its
     * results differ slightly.
     */
    public static float m_14031_(float r) { return (float) Math.sin(r); }
    public static float m_14089_(float r) { return (float) Math.cos(r); }
    public static float m_14116_(float v) { return (float) Math.sqrt(v); }
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }
    public static int m_14107_(double v) { return (int) Math.floor(v); }
    public static int floor(float v) { return (int) Math.floor(v); }
    public static int ceil(double v) { return (int) Math.ceil(v); }
    public static int m_14045_(int v, int lo, int hi) { return Math.min(Math.max(v, lo), hi); }
    public static float m_14036_(float v, float lo, float hi) { return v < lo ? lo : Math.min(v, hi); }
    public static double m_14008_(double v, double lo, double hi) { return v < lo ? lo : Math.min(v, hi); }
    public static float m_14179_(float t, float a, float b) { return a + t * (b - a); }
    public static double lerp(double t, double a, double b) { return a + t * (b - a); }

    public static float wrapDegrees(float deg) {
        float d = deg % 360.0F;
        if (d >= 180.0F) d -= 360.0F;
        if (d < -180.0F) d += 360.0F;
        return d;
    }
    public static double wrapDegrees(double deg) {
        double d = deg % 360.0;
        if (d >= 180.0) d -= 360.0;
        if (d < -180.0) d += 360.0;
        return d;
    }
    public static float degreesDifference(float from, float to) { return wrapDegrees(to - from); }
    public static float rotLerp(float t, float from, float to) { return from + t * degreesDifference(from, to); }
    public static float approach(float v, float target, float step) {
        step = Math.abs(step);
        return v < target ? Math.min(v + step, target) : Math.max(v - step, target);
    }
    public static float m_14148_(float current, float target, float step) {
        return approach(current, current + degreesDifference(current, target), step);
    }
}
