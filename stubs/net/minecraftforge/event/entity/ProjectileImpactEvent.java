// Stand-in for Forge's ProjectileImpactEvent: the members Valvilor uses, plain behaviour.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.HitResult;

public class ProjectileImpactEvent extends EntityEvent {
    public HitResult getRayTraceResult() { return null; }
    public Projectile getProjectile() { return null; }
}
