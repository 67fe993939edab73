// Stand-in for Minecraft's Attribute: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
}
