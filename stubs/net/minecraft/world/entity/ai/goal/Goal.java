// Stand-in for Minecraft's Goal: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    public boolean m_8045_() { return false; }
    public boolean m_8036_() { return false; }
    public boolean m_183429_() { return false; }
    public void m_7021_(EnumSet<Goal.Flag> p0) { }
    public void m_8056_() { }
    public void m_8041_() { }
    public void m_8037_() { }

    public enum Flag {
        JUMP, LOOK, MOVE, TARGET;
    }
}
