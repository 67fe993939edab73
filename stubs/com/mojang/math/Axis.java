// Stand-in for Mojang's Axis: the members Valvilor uses, plain behaviour.
package com.mojang.math;

import org.joml.Quaternionf;

public interface Axis {
    Axis f_252529_ = null;
    Axis f_252392_ = null;
    Axis f_252436_ = null;
    Axis f_252403_ = null;
    default Quaternionf m_252977_(float p0) { return null; }
}
