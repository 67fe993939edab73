// Stand-in for Minecraft's ModelManager: the members Valvilor uses, plain behaviour.
package net.minecraft.client.resources.model;

public class ModelManager {
}
