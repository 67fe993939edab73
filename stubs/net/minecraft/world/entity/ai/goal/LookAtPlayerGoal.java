// Stand-in for Minecraft's LookAtPlayerGoal: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    private final Mob mob;
    private final Class<? extends LivingEntity> lookAtType;
    private final float lookDistance;
    private LivingEntity lookAt;
    private int lookTime;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        this.mob = mob;
        this.lookAtType = lookAtType;
        this.lookDistance = lookDistance;
        m_7021_(EnumSet.of(Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (mob.m_217043_().m_188501_() >= 0.02F) return false;
        lookAt = mob.m_5448_();
        if (lookAt == null) {
            double best = lookDistance * lookDistance;
            for (LivingEntity e : mob.m_9236_().m_6443_(lookAtType, mob.m_20191_().m_82377_(lookDistance, 3.0, lookDistance), e -> e != mob && e.m_6084_())) {
                double d = mob.m_20280_(e);
                if (d <= best) { best = d; lookAt = e; }
            }
        }
        return lookAt != null;
    }

    @Override
    public boolean m_8045_() {
        return lookAt.m_6084_() && mob.m_20280_(lookAt) <= lookDistance * lookDistance && lookTime > 0;
    }

    @Override
    public void m_8056_() { lookTime = adjustedTickDelay(40 + mob.m_217043_().m_188503_(40)); }

    @Override
    public void m_8041_() { lookAt = null; }

    @Override
    public void m_8037_() {
        if (!lookAt.m_6084_()) return;
        mob.m_21563_().m_24946_(lookAt.m_20185_(), lookAt.m_20188_(), lookAt.m_20189_());
        lookTime--;
    }
}
