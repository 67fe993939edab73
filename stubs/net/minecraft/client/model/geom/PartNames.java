// Stand-in for Minecraft's PartNames: the members Valvilor uses, plain behaviour.
package net.minecraft.client.model.geom;

public class PartNames {
}
