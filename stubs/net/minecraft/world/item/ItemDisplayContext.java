// Stand-in for Minecraft's ItemDisplayContext: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    ;
}
