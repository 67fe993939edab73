// Stand-in for Minecraft's MeshDefinition: the members Valvilor uses, plain behaviour.
package net.minecraft.client.model.geom.builders;

public class MeshDefinition {
    public PartDefinition m_171576_() { return null; }
}
