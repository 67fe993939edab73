// Stand-in for Minecraft's Position: the members Valvilor uses, plain behaviour.
package net.minecraft.core;

public interface Position {
    double x();
    double y();
    double z();
}
