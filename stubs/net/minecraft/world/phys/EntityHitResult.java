// Stand-in for Minecraft's EntityHitResult: the members Valvilor uses, plain behaviour.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public class EntityHitResult extends HitResult {
    public Entity m_82443_() { return null; }
}
