// Stand-in for Minecraft's NeutralMob: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity;

import java.util.UUID;

public interface NeutralMob {
    default void m_6925_(UUID target) { }
    default void m_6825_() { }
}
