// Stand-in for Minecraft's ParticleType: the members Valvilor uses, plain behaviour.
package net.minecraft.core.particles;

public abstract class ParticleType<T extends net.minecraft.core.particles.ParticleOptions> {
}
