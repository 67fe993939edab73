// Stand-in for Minecraft's UniformInt: the members Valvilor uses, plain behaviour.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public class UniformInt implements IntProvider {
    private final int min, max;

    private UniformInt(int min, int max) { this.min = min; this.max = max; }

    public static UniformInt m_146622_(int min, int max) {
        if (max < min) throw new IllegalArgumentException("max " + max + " < min " + min);
        return new UniformInt(min, max);
    }

    public int sample(RandomSource random) { return random.nextIntBetweenInclusive(min, max); }
    @Override public String toString() { return "[" + min + "-" + max + "]"; }
}
