// Stand-in for Minecraft's Goal: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    private final EnumSet<Goal.Flag> flags = EnumSet.noneOf(Goal.Flag.class);

    public abstract boolean m_8036_();
    public boolean m_8045_() { return m_8036_(); }
    public boolean isInterruptable() { return true; }
    public boolean m_183429_() { return false; }
    public void m_8056_() { }
    public void m_8041_() { }
    public void m_8037_() { }
    public void m_7021_(EnumSet<Goal.Flag> flagSet) { flags.clear(); flags.addAll(flagSet); }
    public EnumSet<Goal.Flag> getFlags() { return flags; }

    protected int adjustedTickDelay(int ticks) { return m_183429_() ? ticks : reducedTickDelay(ticks); }
    protected static int reducedTickDelay(int ticks) { return (ticks + 1) / 2; }

    public enum Flag {
        JUMP, LOOK, MOVE, TARGET;
    }
}
