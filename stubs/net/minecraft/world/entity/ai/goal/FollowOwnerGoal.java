// Stand-in for Minecraft's FollowOwnerGoal: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public class FollowOwnerGoal extends Goal {
    private final TamableAnimal tamable;
    private final double speed;
    private final float startDistance, stopDistance;
    private LivingEntity owner;
    private int timeToRecalcPath;

    /**
     * canFly is ignored in this stub; in Minecraft it lets the pet teleport onto leaves.
     */
    public FollowOwnerGoal(TamableAnimal tamable, double speed, float startDistance, float stopDistance, boolean canFly) {
        this.tamable = tamable;
        this.speed = speed;
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
        m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    private boolean cannotMove() { return tamable.m_21827_() || tamable.m_20159_(); }

    @Override
    public boolean m_8036_() {
        LivingEntity o = tamable.m_269323_();
        if (o == null || o.m_5833_() || cannotMove() || tamable.m_20280_(o) < startDistance * startDistance) return false;
        owner = o;
        return true;
    }

    @Override
    public boolean m_8045_() {
        return !tamable.m_21573_().m_26571_() && !cannotMove() && tamable.m_20280_(owner) > stopDistance * stopDistance;
    }

    @Override
    public void m_8056_() { timeToRecalcPath = 0; }

    @Override
    public void m_8041_() {
        owner = null;
        tamable.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        tamable.m_21563_().m_24960_(owner, 10.0F, 40.0F);
        if (--timeToRecalcPath > 0) return;
        timeToRecalcPath = adjustedTickDelay(10);
        if (tamable.m_20280_(owner) >= 144.0) teleportToOwner();
        else tamable.m_21573_().m_5624_(owner, speed);
    }

    private void teleportToOwner() {
        Level level = tamable.m_9236_();
        BlockPos o = owner.m_20183_();
        for (int i = 0; i < 10; i++) {
            int dx = tamable.m_217043_().m_188503_(7) - 3, dz = tamable.m_217043_().m_188503_(7) - 3;
            if (Math.abs(dx) < 2 && Math.abs(dz) < 2) continue;
            BlockPos p = o.m_7918_(dx, tamable.m_217043_().m_188503_(3) - 1, dz);
            if (level.m_8055_(p.m_7495_()).m_60795_() || !level.m_8055_(p).m_60795_() || !level.m_8055_(p.m_7494_()).m_60795_()) continue;
            tamable.m_7678_(p.getX() + 0.5, p.getY(), p.getZ() + 0.5, tamable.m_146908_(), tamable.m_146909_());
            tamable.m_21573_().m_26573_();
            return;
        }
    }
}
