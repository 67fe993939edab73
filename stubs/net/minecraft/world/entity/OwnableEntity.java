// Stand-in for Minecraft's OwnableEntity: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity;

import java.util.UUID;

public interface OwnableEntity {
    default LivingEntity m_269323_() { return null; }
    default UUID m_21805_() { return null; }
}
