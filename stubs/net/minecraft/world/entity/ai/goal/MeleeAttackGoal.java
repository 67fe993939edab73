// Stand-in for Minecraft's MeleeAttackGoal: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speed;
    private final boolean followingTargetEvenIfNotSeen;
    private int ticksUntilNextPathRecalculation, ticksUntilNextAttack;

    public MeleeAttackGoal(PathfinderMob mob, double speed, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob;
        this.speed = speed;
        this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
        m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // Needs only an attackable target; Minecraft's goal also checks at most every 20 ticks and
        // wants a path to the target or the target in reach.
        LivingEntity t = mob.m_5448_();
        return t != null && mob.m_6779_(t);
    }

    @Override
    public boolean m_8045_() {
        LivingEntity t = mob.m_5448_();
        if (t == null || !mob.m_6779_(t)) return false;
        if (!followingTargetEvenIfNotSeen && mob.m_21573_().m_26571_()) return false;
        return mob.isWithinRestriction(t.m_20183_());
    }

    @Override
    public void m_8056_() {
        mob.m_21573_().m_5624_(mob.m_5448_(), speed);
        mob.m_21561_(true);
        ticksUntilNextPathRecalculation = 0;
        ticksUntilNextAttack = 0;
    }

    @Override
    public void m_8041_() {
        if (mob.m_5448_() != null && !mob.m_6779_(mob.m_5448_())) mob.m_6710_(null);
        mob.m_21561_(false);
        mob.m_21573_().m_26573_();
    }

    @Override
    public boolean m_183429_() { return true; }

    @Override
    public void m_8037_() {
        LivingEntity t = mob.m_5448_();
        if (t == null) return;
        mob.m_21563_().m_24960_(t, 30.0F, 30.0F);
        double d = mob.m_20280_(t);
        ticksUntilNextPathRecalculation = Math.max(ticksUntilNextPathRecalculation - 1, 0);
        if ((followingTargetEvenIfNotSeen || mob.m_21574_().m_148306_(t)) && ticksUntilNextPathRecalculation <= 0) {
            ticksUntilNextPathRecalculation = 4 + mob.m_217043_().m_188503_(7) + (d > 1024.0 ? 10 : d > 256.0 ? 5 : 0);
            if (!mob.m_21573_().m_5624_(t, speed)) ticksUntilNextPathRecalculation += 15;
        }
        ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
        double reach = mob.m_20205_() * 2.0F * mob.m_20205_() * 2.0F + t.m_20205_();
        if (d <= reach && ticksUntilNextAttack <= 0) {
            ticksUntilNextAttack = 20;
            mob.m_21011_(InteractionHand.MAIN_HAND, false);
            mob.m_7327_(t);
        }
    }
}
