// Stand-in for Minecraft's MoveTowardsRestrictionGoal: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class MoveTowardsRestrictionGoal extends Goal {
    public MoveTowardsRestrictionGoal(PathfinderMob mob, double speed) { }
}
