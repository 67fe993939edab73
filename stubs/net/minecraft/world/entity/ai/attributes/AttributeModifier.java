// Stand-in for Minecraft's AttributeModifier: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
    public AttributeModifier(UUID id, String name, double amount, AttributeModifier.Operation operation) { }

    public enum Operation {
        ADDITION, MULTIPLY_BASE, OR, REPLACE;
    }
}
