// Stand-in for Minecraft's ParticleOptions: the members Valvilor uses, plain behaviour.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
