// Stand-in for Minecraft's RangedAttribute: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.ai.attributes;

public class RangedAttribute extends Attribute {
}
