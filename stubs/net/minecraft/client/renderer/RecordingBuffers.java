// Stand-in for Minecraft's buffer source: records the vertices drawn per RenderType (no GPU).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RecordingBuffers implements MultiBufferSource {
    private final Map<RenderType, Buffer> buffers = new LinkedHashMap<>();

    public VertexConsumer m_6299_(RenderType type) { return buffers.computeIfAbsent(type, Buffer::new); }

    public Set<RenderType> types() { return buffers.keySet(); }
    public Buffer buffer(RenderType type) { return buffers.get(type); }
    public int vertices(RenderType type) { Buffer b = buffers.get(type); return b == null ? 0 : b.vertices; }
    public int vertices(String typeName) { return buffers.values().stream().filter(b -> b.type.name().equals(typeName)).mapToInt(b -> b.vertices).sum(); }
    public int total() { return buffers.values().stream().mapToInt(b -> b.vertices).sum(); }
    public void clear() { buffers.clear(); }
    public String toString() {
        StringBuilder s = new StringBuilder();
        buffers.values().forEach(b -> s.append(b.type).append(": ").append(b.vertices).append('\n'));
        return s.toString();
    }

    public static final class Buffer implements VertexConsumer {
        public final RenderType type;
        public int vertices;
        public double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, minZ = Double.MAX_VALUE;
        public double maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE, maxZ = -Double.MAX_VALUE;

        Buffer(RenderType type) { this.type = type; }

        public VertexConsumer vertex(double x, double y, double z) {
            minX = Math.min(minX, x); minY = Math.min(minY, y); minZ = Math.min(minZ, z);
            maxX = Math.max(maxX, x); maxY = Math.max(maxY, y); maxZ = Math.max(maxZ, z);
            return this;
        }
        public VertexConsumer m_6122_(int r, int g, int b, int a) { return this; }
        public VertexConsumer m_7421_(float u, float v) { return this; }
        public VertexConsumer overlayCoords(int u, int v) { return this; }
        public VertexConsumer uv2(int u, int v) { return this; }
        public VertexConsumer normal(float x, float y, float z) { return this; }
        /**
         * Only positions (kept as bounds) and endVertex calls (counted) are recorded; colour,
         * texture, overlay, light and normal values are dropped.
         */
        public void m_5752_() { vertices++; }
    }
}
