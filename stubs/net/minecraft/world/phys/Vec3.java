// Stand-in for Minecraft's Vec3: the members Valvilor uses, plain behaviour.
package net.minecraft.world.phys;

import net.minecraft.core.Position;
import net.minecraft.core.Vec3i;

public class Vec3 implements Position {
    public static final Vec3 f_82478_ = new Vec3(0, 0, 0);
    public final double f_82479_;
    public final double f_82480_;
    public final double f_82481_;

    public Vec3(double x, double y, double z) { f_82479_ = x; f_82480_ = y; f_82481_ = z; }

    public double x() { return f_82479_; }
    public double y() { return f_82480_; }
    public double z() { return f_82481_; }

    public static Vec3 m_82512_(Vec3i v) { return new Vec3(v.getX() + 0.5, v.getY() + 0.5, v.getZ() + 0.5); }
    public static Vec3 m_82539_(Vec3i v) { return new Vec3(v.getX() + 0.5, v.getY(), v.getZ() + 0.5); }

    /**
     * Uses exact double trigonometry, where Minecraft uses the float lookup table in Mth, so
     * results can differ in the last digits.
     */
    public static Vec3 m_82498_(float xRot, float yRot) {
        double p = Math.toRadians(xRot), y = Math.toRadians(yRot);
        return new Vec3(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }

    public Vec3 m_82520_(double dx, double dy, double dz) { return new Vec3(f_82479_ + dx, f_82480_ + dy, f_82481_ + dz); }
    public Vec3 m_82549_(Vec3 v) { return m_82520_(v.f_82479_, v.f_82480_, v.f_82481_); }
    public Vec3 subtract(double dx, double dy, double dz) { return m_82520_(-dx, -dy, -dz); }
    public Vec3 m_82546_(Vec3 v) { return subtract(v.f_82479_, v.f_82480_, v.f_82481_); }
    public Vec3 m_82542_(double fx, double fy, double fz) { return new Vec3(f_82479_ * fx, f_82480_ * fy, f_82481_ * fz); }
    public Vec3 m_82490_(double f) { return m_82542_(f, f, f); }
    public Vec3 reverse() { return m_82490_(-1); }

    public Vec3 m_82541_() {
        double len = m_82553_();
        return len < 1.0E-4 ? f_82478_ : new Vec3(f_82479_ / len, f_82480_ / len, f_82481_ / len);
    }

    public double m_82526_(Vec3 v) { return f_82479_ * v.f_82479_ + f_82480_ * v.f_82480_ + f_82481_ * v.f_82481_; }

    public double m_82556_() { return m_82526_(this); }
    public double m_82553_() { return Math.sqrt(m_82556_()); }
    public double m_165925_() { return f_82479_ * f_82479_ + f_82481_ * f_82481_; }
    public double m_165924_() { return Math.sqrt(m_165925_()); }
    public double distanceToSqr(double x, double y, double z) {
        double dx = x - f_82479_, dy = y - f_82480_, dz = z - f_82481_;
        return dx * dx + dy * dy + dz * dz;
    }
    public double m_82557_(Vec3 v) { return distanceToSqr(v.f_82479_, v.f_82480_, v.f_82481_); }
    public double m_82554_(Vec3 v) { return Math.sqrt(m_82557_(v)); }

    public Vec3 m_165921_(Vec3 to, double t) {
        return new Vec3(f_82479_ + (to.f_82479_ - f_82479_) * t, f_82480_ + (to.f_82480_ - f_82480_) * t, f_82481_ + (to.f_82481_ - f_82481_) * t);
    }

    /**
     * Exact Math.cos and Math.sin are used here, unlike Minecraft's table-based Mth, which also
     * holds for the other two rotations.
     */
    public Vec3 xRot(float a) {
        double c = Math.cos(a), s = Math.sin(a);
        return new Vec3(f_82479_, f_82480_ * c + f_82481_ * s, f_82481_ * c - f_82480_ * s);
    }
    public Vec3 m_82524_(float a) {
        double c = Math.cos(a), s = Math.sin(a);
        return new Vec3(f_82479_ * c + f_82481_ * s, f_82480_, f_82481_ * c - f_82479_ * s);
    }
    public Vec3 zRot(float a) {
        double c = Math.cos(a), s = Math.sin(a);
        return new Vec3(f_82479_ * c + f_82480_ * s, f_82480_ * c - f_82479_ * s, f_82481_);
    }

    @Override public boolean equals(Object o) {
        return o instanceof Vec3 v && Double.compare(v.f_82479_, f_82479_) == 0 && Double.compare(v.f_82480_, f_82480_) == 0
                && Double.compare(v.f_82481_, f_82481_) == 0;
    }
    @Override public int hashCode() { return Double.hashCode(f_82479_) * 961 + Double.hashCode(f_82480_) * 31 + Double.hashCode(f_82481_); }
    @Override public String toString() { return "(" + f_82479_ + ", " + f_82480_ + ", " + f_82481_ + ")"; }
}
