// Stand-in for GeckoLib's GeoCube: a baked cube as its face quads, positions in blocks relative to the model.
package software.bernie.geckolib.cache.object;

import java.util.List;

/**
 * Holds only baked quads, unlike GeckoLib's GeoCube, which also keeps pivot, rotation, size and
 * inflate.
 */
public record GeoCube(List<Quad> quads) {
    // Four corners (x, y, z, u, v each) and the face normal.
    public record Quad(float[][] vertices, float nx, float ny, float nz) { }
}
