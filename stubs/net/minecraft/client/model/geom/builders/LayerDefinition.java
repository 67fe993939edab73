// Stand-in for Minecraft's LayerDefinition: the members Valvilor uses, plain behaviour.
package net.minecraft.client.model.geom.builders;

public class LayerDefinition {
    public static LayerDefinition m_171565_(MeshDefinition p0, int p1, int p2) { return null; }
}
