// Stand-in for Minecraft's EntityModelSet: the members Valvilor uses, plain behaviour.
package net.minecraft.client.model.geom;

public class EntityModelSet {
    public ModelPart m_171103_(ModelLayerLocation p0) { return null; }
}
