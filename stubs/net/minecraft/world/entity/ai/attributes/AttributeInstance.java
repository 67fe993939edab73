// Stand-in for Minecraft's AttributeInstance: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public class AttributeInstance {
    public void m_22118_(AttributeModifier p0) { }
    public double m_22115_() { return 0.0; }
    public AttributeModifier m_22111_(UUID p0) { return null; }
    public void m_22120_(UUID p0) { }
    public void m_22100_(double p0) { }
}
