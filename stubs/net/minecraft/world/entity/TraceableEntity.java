// Stand-in for Minecraft's TraceableEntity: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity;

public interface TraceableEntity {
    /**
     * Returns null by default here; in Minecraft this method is abstract.
     */
    default Entity m_19749_() { return null; }
}
