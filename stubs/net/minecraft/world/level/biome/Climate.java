// Stand-in for Minecraft's Climate: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.biome;

public class Climate {

    public static class Sampler {
        public Climate.TargetPoint m_183445_(int p0, int p1, int p2) { return null; }
    }

    public record TargetPoint(long f_187005_, long f_187006_, long f_187004_, long f_187003_, long f_187008_) {
    }
}
