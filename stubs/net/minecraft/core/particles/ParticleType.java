// Stand-in for Minecraft's ParticleType: the members Valvilor uses, plain behaviour.
package net.minecraft.core.particles;

import net.minecraft.core.registries.Registries;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class ParticleType<T extends ParticleOptions> {
    private final boolean overrideLimiter;

    protected ParticleType(boolean overrideLimiter) { this.overrideLimiter = overrideLimiter; }

    @Override public String toString() { return String.valueOf(ForgeRegistries.get(Registries.PARTICLE_TYPE).getKey(this)); }
}
