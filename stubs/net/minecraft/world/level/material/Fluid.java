// Stand-in for Minecraft's Fluid: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.material;

public class Fluid {
    private final FluidState defaultState;

    public Fluid(boolean empty) { this.defaultState = new FluidState(this, !empty); }

    public FluidState defaultFluidState() { return defaultState; }
}
