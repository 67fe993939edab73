// Stand-in for Minecraft's CubeListBuilder: the members Valvilor uses, plain behaviour.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
    record Box(int u, int v, float x, float y, float z, float w, float h, float d, float grow, boolean mirror) { }

    final List<Box> boxes = new ArrayList<>();
    private int u, v;
    private boolean mirror;

    public static CubeListBuilder m_171558_() { return new CubeListBuilder(); }

    public CubeListBuilder m_171514_(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    public CubeListBuilder m_171480_() {
        mirror = true;
        return this;
    }

    public CubeListBuilder m_171481_(float x, float y, float z, float w, float h, float d) {
        return m_171488_(x, y, z, w, h, d, CubeDeformation.NONE);
    }

    public CubeListBuilder m_171488_(float x, float y, float z, float w, float h, float d, CubeDeformation deformation) {
        boxes.add(new Box(u, v, x, y, z, w, h, d, deformation.grow, mirror));
        return this;
    }
}
