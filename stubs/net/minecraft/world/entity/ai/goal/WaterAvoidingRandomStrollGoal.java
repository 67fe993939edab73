// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.block.Blocks;

public class WaterAvoidingRandomStrollGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speed;
    private double wantedX, wantedY, wantedZ;

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speed) { this(mob, speed, 0.001F); }

    /**
     * probability is ignored in this stub; in Minecraft it is the chance of picking a plain random
     * spot instead of one found by a search limited to land.
     */
    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speed, float probability) {
        this.mob = mob;
        this.speed = speed;
        m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (mob.m_20160_() || mob.m_217043_().m_188503_(reducedTickDelay(120)) != 0) return false;
        RandomSource r = mob.m_217043_();
        for (int i = 0; i < 10; i++) {
            BlockPos p = BlockPos.m_274561_(mob.m_20185_() + r.m_188503_(21) - 10, mob.m_20186_() + r.m_188503_(15) - 7, mob.m_20189_() + r.m_188503_(21) - 10);
            while (p.getY() < mob.m_20186_() + 8 && !mob.m_9236_().m_8055_(p).m_60795_()) p = p.m_7494_();
            while (p.getY() > mob.m_20186_() - 8 && mob.m_9236_().m_8055_(p.m_7495_()).m_60795_()) p = p.m_7495_();
            boolean water = mob.m_9236_().m_8055_(p).m_60713_(Blocks.f_49990_) || mob.m_9236_().m_8055_(p.m_7495_()).m_60713_(Blocks.f_49990_);
            if (water || !mob.m_9236_().m_8055_(p).m_60795_() || !mob.isWithinRestriction(p)) continue;
            wantedX = p.getX() + 0.5; wantedY = p.getY(); wantedZ = p.getZ() + 0.5;
            return true;
        }
        return false;
    }

    @Override
    public boolean m_8045_() { return !mob.m_21573_().m_26571_() && !mob.m_20160_(); }

    @Override
    public void m_8056_() { mob.m_21573_().m_26519_(wantedX, wantedY, wantedZ, speed); }

    @Override
    public void m_8041_() { mob.m_21573_().m_26573_(); }
}
