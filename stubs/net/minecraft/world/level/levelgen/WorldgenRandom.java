// Stand-in for Minecraft's WorldgenRandom: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.levelgen;

import net.minecraft.util.RandomSource;

public class WorldgenRandom implements RandomSource {
    private final RandomSource random;

    public WorldgenRandom(RandomSource random) { this.random = random; }

    public void setLargeFeatureSeed(long worldSeed, int chunkX, int chunkZ) {
        setSeed(worldSeed);
        long a = random.m_188505_(), b = random.m_188505_();
        setSeed(chunkX * a ^ chunkZ * b ^ worldSeed);
    }

    public void setSeed(long seed) { random.setSeed(seed); }
    public int nextInt() { return random.nextInt(); }
    public int m_188503_(int bound) { return random.m_188503_(bound); }
    public long m_188505_() { return random.m_188505_(); }
    public boolean m_188499_() { return random.m_188499_(); }
    public float m_188501_() { return random.m_188501_(); }
    public double m_188500_() { return random.m_188500_(); }
    public double m_188583_() { return random.m_188583_(); }
}
