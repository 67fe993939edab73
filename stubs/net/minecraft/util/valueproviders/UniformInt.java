// Stand-in for Minecraft's UniformInt: the members Valvilor uses, plain behaviour.
package net.minecraft.util.valueproviders;

public class UniformInt implements IntProvider {
    public static UniformInt m_146622_(int p0, int p1) { return null; }
}
