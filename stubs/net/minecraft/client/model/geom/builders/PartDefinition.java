// Stand-in for Minecraft's PartDefinition: the members Valvilor uses, plain behaviour.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
    public PartDefinition m_171599_(String p0, CubeListBuilder p1, PartPose p2) { return null; }
    public PartDefinition m_171597_(String p0) { return null; }
}
