// Stand-in for Minecraft's RandomSource: the members Valvilor uses, plain behaviour.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource m_216327_() { return new Simple(new Random()); }
    static RandomSource m_216335_(long seed) { return new Simple(new Random(seed)); }
    static RandomSource create() { return m_216327_(); }

    void setSeed(long seed);
    int nextInt();
    int m_188503_(int bound);
    long m_188505_();
    boolean m_188499_();
    float m_188501_();
    double m_188500_();
    double m_188583_();

    default int nextIntBetweenInclusive(int lo, int hi) { return lo + m_188503_(hi - lo + 1); }
    default double m_216328_(double mid, double spread) { return mid + spread * (m_188500_() - m_188500_()); }

    record Simple(Random random) implements RandomSource {
        public void setSeed(long seed) { random.setSeed(seed); }
        public int nextInt() { return random.nextInt(); }
        public int m_188503_(int bound) { return random.nextInt(bound); }
        public long m_188505_() { return random.nextLong(); }
        public boolean m_188499_() { return random.nextBoolean(); }
        public float m_188501_() { return random.nextFloat(); }
        public double m_188500_() { return random.nextDouble(); }
        public double m_188583_() { return random.nextGaussian(); }
    }
}
