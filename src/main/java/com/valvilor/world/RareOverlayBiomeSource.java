package com.valvilor.world;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;

import org.jetbrains.annotations.Nullable;

/**
 * Wraps a base biome source and places a rare biome in scattered, wobbly
 * round regions of open ocean; everything else is delegated to the base
 * source.
 *
 * Regions are placed in noise-biome ("quart") coordinates, at most one per
 * cellSize-sized cell, at a jittered center with a wobbling radius.
 */
public class RareOverlayBiomeSource extends BiomeSource {

    /**
     * Defaults: cell size 400, radius 18, chance 0.55.
     */
    public static final Codec<RareOverlayBiomeSource> CODEC = RecordCodecBuilder.create(i -> i.group(
            BiomeSource.f_47888_.fieldOf("base").forGetter(s -> s.base),
            Biome.f_47431_.fieldOf("biome").forGetter(s -> s.rare),
            Codec.INT.optionalFieldOf("cell_size", 400).forGetter(s -> s.cellSize),
            Codec.INT.optionalFieldOf("radius", 18).forGetter(s -> s.radius),
            Codec.FLOAT.optionalFieldOf("chance", 0.55F).forGetter(s -> s.chance)
    ).apply(i, RareOverlayBiomeSource::new));

    /** Quart-Y below which the base biome is always kept. */
    private static final int MIN_QUART_Y = 14;

    private final BiomeSource base;
    private final Holder<Biome> rare;
    private final int cellSize;
    private final int radius;
    private final float chance;

    /**
     * Shared between biome lookups without locking, so this is a concurrent map and the fields
     * below are volatile.
     */
    private final Map<Long, Boolean> seaCells = new ConcurrentHashMap<>();
    private volatile Climate.Sampler sampler;
    private volatile boolean compatReady;
    /** Fallback biome for base lookups that come back null (see {@link #baseBiome}). */
    @Nullable
    private volatile Holder<Biome> fallback;
    private volatile boolean saltReady;
    private volatile int salt;

    public RareOverlayBiomeSource(BiomeSource base, Holder<Biome> rare, int cellSize, int radius, float chance) {
        this.base = base;
        this.rare = rare;
        // Example: radius 18 raises the minimum to 144, so the default 400 is kept. The 8-radius
        // minimum keeps cellSize - 2 * margin positive in depth().
        this.cellSize = Math.max(cellSize, 8 * radius); // at least 8 radii wide
        this.radius = radius;
        this.chance = chance;
    }

    @Override
    protected Codec<? extends BiomeSource> m_5820_() {
        return CODEC;
    }

    @Override
    protected Stream<Holder<Biome>> m_274359_() {
        // Lists the rare biome even if no region ever gets placed.
        return Stream.concat(base.m_207840_().stream(), Stream.of(rare));
    }

    /** Forwards this source's resource map and the world seed to the base
     * source. */
    public void syncCompat(long seed, ResourceKey<Level> dimension) {
        // compatReady records whether forwarding succeeded; baseBiome retries while it is false.
        compatReady = BiomeSourceCompat.forwardResourceMap(this, base);
        BiomeSourceCompat.forwardSeed(base, seed, dimension);
    }

    /** Base lookup that never returns null: retries once after forwarding the
     * resource map, then substitutes the first land biome it can name. */
    private Holder<Biome> baseBiome(int qx, int qy, int qz, Climate.Sampler sampler) {
        if (!compatReady) {
            compatReady = BiomeSourceCompat.forwardResourceMap(this, base);
        }
        Holder<Biome> h = base.m_203407_(qx, qy, qz, sampler);
        if (h != null) return h;
        compatReady = BiomeSourceCompat.forwardResourceMap(this, base);
        h = base.m_203407_(qx, qy, qz, sampler);
        if (h != null) return h;
        Holder<Biome> fb = fallback;
        if (fb == null) {
            // Computed once: the first base biome with the tag, or else the first possible biome.
            // An empty base set makes next() throw.
            fb = base.m_207840_().stream()
                    .filter(b -> b.m_203656_(BiomeTags.f_215817_))
                    .findFirst()
                    .orElseGet(() -> base.m_207840_().iterator().next());
            fallback = fb;
        }
        return fb;
    }

    @Override
    public Holder<Biome> m_203407_(int qx, int qy, int qz, Climate.Sampler sampler) {
        // Refreshed on every call; depthAt and openSea read this field.
        this.sampler = sampler; // cheapest handle to the live noise we need
        Holder<Biome> normal = baseBiome(qx, qy, qz, sampler);
        // Quart Y 14 is block Y 56.
        if (qy < MIN_QUART_Y) return normal;

        // Only ocean biomes can be replaced by the rare biome.
        if (!normal.m_203656_(BiomeTags.f_207603_)) return normal;
        return depth(qx, qz, saltOf(sampler)) > 0 ? rare : normal;
    }

    /** Deterministic per-world salt from the climate sample at the origin. */
    private int saltOf(Climate.Sampler sampler) {
        // salt is written before the volatile saltReady flag, so a thread that sees the flag also
        // sees the salt. Keep that order.
        if (!saltReady) {
            Climate.TargetPoint p = sampler.m_183445_(0, 0, 0);
            long h = p.f_187003_() * 31L + p.f_187004_() * 131L + p.f_187005_() * 1031L
                    + p.f_187006_() * 10007L + p.f_187008_() * 100003L;
            // Folds the 64-bit sum into an int before the xor.
            salt = (int) (h ^ (h >>> 32)) ^ 0x5EED1234;
            saltReady = true;
        }
        return salt;
    }

    /** >0 inside a rare region (rising to its core), negative outside.
     *  Takes block coordinates; negative before the first biome lookup has
     *  provided the noise to reason with. */
    public double depthAt(int blockX, int blockZ) {
        // Returns -1 until m_203407_ has stored a sampler and a salt.
        if (!saltReady || sampler == null) return -1.0;
        // Block to quart coordinates keeps the fraction: block 10 becomes 2.5.
        return depth(blockX / 4.0, blockZ / 4.0, salt);
    }

    /**
     * Radial containment: each cellSize cell holds at most one region at a
     * jittered center with a wobbling radius.
     */
    private double depth(double qx, double qz, int salt) {
        int ix = (int) Math.floor(qx);
        int iz = (int) Math.floor(qz);
        int cellX = Math.floorDiv(ix, cellSize);
        int cellZ = Math.floorDiv(iz, cellSize);
        // About chance of all cells hold a region; 0.55 means roughly 55%.
        if (f01(mix(cellX, cellZ, salt)) >= chance) return -1.0;

        // Example: radius 18 gives a margin of 27. The widest blob (1.3 × radius) plus the margin
        // stays inside the cell.
        int margin = (int) (radius * 1.4) + 2; // keep blob + shore band inside the cell
        double centerX = cellX * (double) cellSize + margin
                + f01(mix(cellX, cellZ, salt + 1)) * (cellSize - 2 * margin);
        double centerZ = cellZ * (double) cellSize + margin
                + f01(mix(cellX, cellZ, salt + 2)) * (cellSize - 2 * margin);

        double dx = qx - centerX;
        double dz = qz - centerZ;
        // Wobble is sampled at the queried point, so the edge varies around the blob.
        double r = radius * (0.7 + 0.6 * wobble(ix, iz, salt)); // 70–130% of nominal
        double dist = Math.sqrt(dx * dx + dz * dz);
        if (dist >= r) return -1.0;
        // The whole blob must sit in open sea.
        if (!openSea(cellX, cellZ, centerX, centerZ)) return -1.0;
        return 1 - dist / r; // 0 at the (wobbly) edge → 1 at the core
    }

    /** True when the base biome is ocean at the blob center and at eight
     *  points on a ~1.1×radius circle around it. Cached per cell. */
    private boolean openSea(int cellX, int cellZ, double centerX, double centerZ) {
        // cellX goes in the high 32 bits. The mask stops a negative cellZ from sign-extending over
        // it.
        long key = (long) cellX << 32 ^ (cellZ & 0xFFFFFFFFL);
        Boolean known = seaCells.get(key);
        if (known != null) return known;
        Climate.Sampler s = sampler;
        // Without a sampler, returns false and caches nothing, so a later call can still succeed.
        if (s == null) return false;

        boolean ok = isOcean(centerX, centerZ, s);
        double ring = radius * 1.1;
        for (int i = 0; i < 8 && ok; i++) {
            double a = i * Math.PI / 4;
            // Stops at the first point that is not ocean.
            ok = isOcean(centerX + Math.cos(a) * ring, centerZ + Math.sin(a) * ring, s);
        }
        seaCells.put(key, ok);
        return ok;
    }

    private boolean isOcean(double qx, double qz, Climate.Sampler s) {
        // Sampled at quart Y 16 (block Y 64).
        return baseBiome((int) Math.floor(qx), 16, (int) Math.floor(qz), s)
                .m_203656_(BiomeTags.f_207603_);
    }

    /** Smooth noise in [0,1] over a 6-quart grid — the blob's radius wobble. */
    private static double wobble(int x, int z, int salt) {
        // Corner values sit every 6 quarts; the smoothed fractions interpolate between them.
        double fx = x / 6.0, fz = z / 6.0; // wavelength ~24 blocks
        int ix = (int) Math.floor(fx), iz = (int) Math.floor(fz);
        double tx = fx - ix, tz = fz - iz;
        tx = tx * tx * (3 - 2 * tx);
        tz = tz * tz * (3 - 2 * tz);
        double v00 = f01(mix(ix, iz, salt + 7)), v10 = f01(mix(ix + 1, iz, salt + 7));
        double v01 = f01(mix(ix, iz + 1, salt + 7)), v11 = f01(mix(ix + 1, iz + 1, salt + 7));
        // Bilinear blend of the four corner values, so the result stays in [0,1).
        return (v00 + (v10 - v00) * tx) * (1 - tz) + (v01 + (v11 - v01) * tx) * tz;
    }

    private static int mix(int a, int b, int c) {
        long h = a * 0x9E3779B97F4A7C15L ^ b * 0xC2B2AE3D27D4EB4FL ^ c * 0x165667B19E3779F9L;
        h ^= h >>> 33;
        h *= 0xFF51AFD7ED558CCDL;
        h ^= h >>> 33;
        return (int) h;
    }

    /**
     * The low 24 bits scaled to [0,1): 0x800000 gives 0.5.
     */
    private static float f01(int h) {
        return (h & 0xFFFFFF) / 16777216f;
    }
}
