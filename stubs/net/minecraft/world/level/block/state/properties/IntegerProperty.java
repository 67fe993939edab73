// Stand-in for Minecraft's IntegerProperty: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block.state.properties;

public class IntegerProperty extends Property<Integer> {
    public static IntegerProperty m_61631_(String p0, int p1, int p2) { return null; }
}
