// Stand-in for Minecraft's ModelManager: the members Valvilor uses, plain behaviour (no baked item models).
package net.minecraft.client.resources.model;

public class ModelManager {
}
