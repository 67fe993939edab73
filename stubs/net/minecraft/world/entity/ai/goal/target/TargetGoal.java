// Stand-in for Minecraft's TargetGoal: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
    protected final Mob mob;
    protected final boolean mustSee;
    protected LivingEntity targetMob;
    protected int unseenMemoryTicks = 60;
    private int unseenTicks;

    public TargetGoal(Mob mob, boolean mustSee) {
        this.mob = mob;
        this.mustSee = mustSee;
    }

    protected double getFollowDistance() { return mob.m_21133_(Attributes.f_22277_); }

    /**
     * Takes a plain sight flag here; Minecraft's canAttack takes TargetingConditions and, for
     * goals built with mustReach, also checks that a path reaches the target.
     */
    protected boolean canAttack(LivingEntity t, boolean checkSight) {
        if (t == null || t == mob || !mob.m_6779_(t) || mob.m_7307_(t)) return false;
        double range = getFollowDistance();
        if (mob.m_20280_(t) > range * range || !mob.isWithinRestriction(t.m_20183_())) return false;
        return !checkSight || mob.m_21574_().m_148306_(t);
    }

    @Override
    public boolean m_8045_() {
        LivingEntity t = mob.m_5448_() != null ? mob.m_5448_() : targetMob;
        if (t == null || !mob.m_6779_(t) || mob.m_7307_(t)) return false;
        double range = getFollowDistance();
        if (mob.m_20280_(t) > range * range) return false;
        if (mustSee) {
            if (mob.m_21574_().m_148306_(t)) unseenTicks = 0;
            else if (++unseenTicks > reducedTickDelay(unseenMemoryTicks)) return false;
        }
        mob.m_6710_(t);
        return true;
    }

    @Override
    public void m_8056_() { unseenTicks = 0; }

    @Override
    public void m_8041_() {
        mob.m_6710_(null);
        targetMob = null;
    }
}
