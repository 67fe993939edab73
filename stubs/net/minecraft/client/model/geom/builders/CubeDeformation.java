// Stand-in for Minecraft's CubeDeformation: the members Valvilor uses, plain behaviour.
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
    public CubeDeformation(float grow) { }
}
