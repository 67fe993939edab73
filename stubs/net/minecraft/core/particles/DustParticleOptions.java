// Stand-in for Minecraft's DustParticleOptions: the members Valvilor uses, plain behaviour.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    private final Vector3f color;
    private final float scale;

    public DustParticleOptions(Vector3f color, float scale) { this.color = new Vector3f(color); this.scale = Math.max(0.01F, Math.min(scale, 4.0F)); }

    public Vector3f getColor() { return color; }
    public ParticleType<?> getType() { return ParticleTypes.DUST; }
    /**
     * Printed unrounded; Minecraft shows two decimals.
     */
    @Override public String toString() { return getType() + " " + color.x + " " + color.y + " " + color.z + " " + scale; }
}
