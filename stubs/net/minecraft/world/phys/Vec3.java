// Stand-in for Minecraft's Vec3: the members Valvilor uses, plain behaviour.
package net.minecraft.world.phys;

import net.minecraft.core.Position;
import net.minecraft.core.Vec3i;

public class Vec3 implements Position {
    public static final Vec3 f_82478_ = null;
    public Vec3 m_82520_(double p0, double p1, double p2) { return null; }
    public Vec3 m_82549_(Vec3 p0) { return null; }
    public static Vec3 m_82539_(Vec3i p0) { return null; }
    public static Vec3 m_82512_(Vec3i p0) { return null; }
    public static Vec3 m_82498_(float p0, float p1) { return null; }
    public double m_82554_(Vec3 p0) { return 0.0; }
    public double m_82557_(Vec3 p0) { return 0.0; }
    public double m_82526_(Vec3 p0) { return 0.0; }
    public double m_165924_() { return 0.0; }
    public double m_165925_() { return 0.0; }
    public double m_82553_() { return 0.0; }
    public double m_82556_() { return 0.0; }
    public Vec3 m_165921_(Vec3 p0, double p1) { return null; }
    public Vec3 m_82542_(double p0, double p1, double p2) { return null; }
    public Vec3 m_82541_() { return null; }
    public Vec3 m_82490_(double p0) { return null; }
    public Vec3 m_82546_(Vec3 p0) { return null; }
    public double f_82479_;
    public double f_82480_;
    public Vec3 m_82524_(float p0) { return null; }
    public double f_82481_;
    public Vec3(double x, double y, double z) { }
}
