// Stand-in for Minecraft's BooleanProperty: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block.state.properties;

public class BooleanProperty extends Property<Boolean> {
    public static BooleanProperty m_61465_(String p0) { return null; }
}
