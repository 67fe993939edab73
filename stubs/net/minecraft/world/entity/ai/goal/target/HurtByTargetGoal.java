// Stand-in for Minecraft's HurtByTargetGoal: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;

public class HurtByTargetGoal extends TargetGoal {
    private final Class<?>[] toIgnoreDamage;
    private Class<?>[] toIgnoreAlert = new Class<?>[0];
    private boolean alertSameType;
    private int timestamp;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        this.toIgnoreDamage = toIgnoreDamage;
        m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    private static boolean isAny(Class<?>[] classes, Object o) {
        for (Class<?> c : classes) if (c.isInstance(o)) return true;
        return false;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = mob.getLastHurtByMob();
        if (attacker == null || mob.getLastHurtByMobTimestamp() == timestamp || isAny(toIgnoreDamage, attacker)) return false;
        return canAttack(attacker, false);
    }

    public HurtByTargetGoal m_26044_(Class<?>... toIgnoreAlert) {
        alertSameType = true;
        this.toIgnoreAlert = toIgnoreAlert;
        return this;
    }

    @Override
    public void m_8056_() {
        LivingEntity attacker = mob.getLastHurtByMob();
        mob.m_6710_(attacker);
        targetMob = attacker;
        timestamp = mob.getLastHurtByMobTimestamp();
        unseenMemoryTicks = 300;
        if (alertSameType) {
            double d = getFollowDistance();
            for (Mob other : mob.m_9236_().m_6443_(mob.getClass(), mob.m_20191_().m_82377_(d, 10.0, d), e -> true)) {
                // Skips any instance of an ignored class; Minecraft skips only exact class
                // matches.
                if (other == mob || other.m_5448_() != null || other.m_7307_(attacker) || isAny(toIgnoreAlert, other)) continue;
                if (mob instanceof TamableAnimal t && (!(other instanceof TamableAnimal o) || o.m_269323_() != t.m_269323_())) continue;
                other.m_6710_(attacker);
            }
        }
        super.m_8056_();
    }
}
