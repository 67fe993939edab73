// Stand-in for Minecraft's DustColorTransitionOptions: the members Valvilor uses, plain behaviour.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public class DustColorTransitionOptions extends DustParticleOptions {
    public DustColorTransitionOptions(Vector3f from, Vector3f to, float scale) { super(from, scale); }
}
