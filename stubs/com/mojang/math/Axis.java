// Stand-in for Mojang's Axis: the members Valvilor uses, plain behaviour.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    Axis f_252529_ = r -> new Quaternionf().rotationX(r);
    Axis f_252392_ = r -> new Quaternionf().rotationY(-r);
    Axis f_252436_ = r -> new Quaternionf().rotationY(r);
    Axis f_252403_ = r -> new Quaternionf().rotationZ(r);

    Quaternionf rotation(float radians);

    default Quaternionf m_252977_(float degrees) { return rotation(degrees * ((float) Math.PI / 180F)); }
}
