// Stand-in for Minecraft's CubeDeformation: the members Valvilor uses, plain behaviour.
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
    public static final CubeDeformation NONE = new CubeDeformation(0F);
    public final float grow;

    public CubeDeformation(float grow) { this.grow = grow; }

    public CubeDeformation extend(float more) { return new CubeDeformation(grow + more); }
}
