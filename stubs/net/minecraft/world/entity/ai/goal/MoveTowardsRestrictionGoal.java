// Stand-in for Minecraft's MoveTowardsRestrictionGoal: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;

public class MoveTowardsRestrictionGoal extends Goal {
    private final PathfinderMob mob;
    private final double speed;

    public MoveTowardsRestrictionGoal(PathfinderMob mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() { return !mob.isWithinRestriction(mob.m_20183_()); }

    @Override
    public boolean m_8045_() { return !mob.m_21573_().m_26571_(); }

    @Override
    public void m_8056_() {
        BlockPos c = mob.getRestrictCenter();
        // Heads for the centre itself; Minecraft's goal picks a random spot toward it.
        mob.m_21573_().m_26519_(c.getX() + 0.5, c.getY(), c.getZ() + 0.5, speed);
    }
}
