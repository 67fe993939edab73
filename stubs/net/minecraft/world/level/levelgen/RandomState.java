// Stand-in for Minecraft's RandomState: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.biome.Climate;

public final class RandomState {
    private final long seed;
    private final Climate.Sampler sampler;

    public RandomState(long seed) { this.seed = seed; this.sampler = new Climate.Sampler(seed); }

    public long seed() { return seed; }
    public Climate.Sampler sampler() { return sampler; }
}
