// Stand-in for Minecraft's Climate: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.biome;

public class Climate {

    public static class Sampler {
        private final long seed;

        public Sampler(long seed) { this.seed = seed; }

        /**
         * Minecraft's sampler reads the dimension's density functions; this one interpolates
         * seeded hash values over 64-quart cells and takes depth from quartY alone.
         */
        public Climate.TargetPoint m_183445_(int quartX, int quartY, int quartZ) {
            return new TargetPoint(noise(quartX, quartZ, 1), noise(quartX, quartZ, 2), noise(quartX, quartZ, 3), noise(quartX, quartZ, 4),
                    (long) (-quartY / 32.0 * 10000), noise(quartX, quartZ, 5));
        }

        private long noise(int x, int z, int channel) {
            double fx = x / 64.0, fz = z / 64.0;
            int ix = (int) Math.floor(fx), iz = (int) Math.floor(fz);
            double tx = fx - ix, tz = fz - iz;
            double a = corner(ix, iz, channel), b = corner(ix + 1, iz, channel), c = corner(ix, iz + 1, channel), d = corner(ix + 1, iz + 1, channel);
            double v = (a + (b - a) * tx) * (1 - tz) + (c + (d - c) * tx) * tz;
            return (long) (v * 10000);
        }

        private double corner(int x, int z, int channel) {
            long h = seed * 0x9E3779B97F4A7C15L + x * 0xC2B2AE3D27D4EB4FL + z * 0x165667B19E3779F9L + channel * 0x27D4EB2F165667C5L;
            h = (h ^ h >>> 31) * 0xBF58476D1CE4E5B9L;
            h ^= h >>> 29;
            return (h >>> 11) / (double) (1L << 53) * 2 - 1;
        }
    }

    public record TargetPoint(long f_187003_, long f_187004_, long f_187005_, long f_187006_, long f_187007_, long f_187008_) {
    }
}
