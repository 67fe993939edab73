// Stand-in for Minecraft's AttributeSupplier: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.ai.attributes;

public class AttributeSupplier {

    public static class Builder {
        public AttributeSupplier.Builder m_22268_(Attribute p0, double p1) { return null; }
        public AttributeSupplier m_22265_() { return null; }
    }
}
