// Stand-in for Minecraft's FluidState: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.ForgeRegistries;

public final class FluidState {
    private final Fluid type;
    private final boolean source;

    FluidState(Fluid type, boolean source) {
        this.type = type;
        this.source = source;
    }

    public Fluid getType() { return type; }
    public boolean m_76178_() { return type == Fluids.EMPTY; }
    public boolean m_76170_() { return source; }
    public boolean is(Fluid fluid) { return type == fluid; }

    public boolean m_205070_(TagKey<Fluid> tag) {
        return !m_76178_() && tag.contains(ForgeRegistries.get(Registries.FLUID).getKey(type));
    }

    @Override public String toString() { return "FluidState{" + ForgeRegistries.get(Registries.FLUID).getKey(type) + "}"; }
}
