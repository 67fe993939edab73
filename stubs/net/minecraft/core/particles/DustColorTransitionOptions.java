// Stand-in for Minecraft's DustColorTransitionOptions: the members Valvilor uses, plain behaviour.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public class DustColorTransitionOptions extends DustParticleOptions {
    private final Vector3f toColor;

    public DustColorTransitionOptions(Vector3f from, Vector3f to, float scale) { super(from, scale); this.toColor = new Vector3f(to); }

    @Override public ParticleType<?> getType() { return ParticleTypes.DUST_COLOR_TRANSITION; }
}
