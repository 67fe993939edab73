// Stand-in for Minecraft's DustParticleOptions: the members Valvilor uses, plain behaviour.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    public DustParticleOptions(Vector3f color, float scale) { }
}
