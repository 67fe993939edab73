// Stand-in for Minecraft's FluidState: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.material;

public final class FluidState {
    public boolean m_76178_() { return false; }
    public boolean m_76170_() { return false; }
}
