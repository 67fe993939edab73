// Stand-in for Minecraft's SimpleContainer: the members Valvilor uses, plain behaviour.
package net.minecraft.world;

public class SimpleContainer implements Container {
    public SimpleContainer(int size) { }
}
