// Stand-in for Minecraft's PathNavigation: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

public class PathNavigation {
    protected final Mob mob;
    protected double targetX, targetY, targetZ, speedModifier;
    protected boolean active;

    public PathNavigation(Mob mob) { this.mob = mob; }

    public boolean m_26571_() { return !active; }

    /**
     * No route is searched: success only means the target block's malus is not negative, and tick
     * steers straight at it, unlike Minecraft's navigation, which plans paths around obstacles.
     */
    public boolean m_26519_(double x, double y, double z, double speed) {
        targetX = x; targetY = y; targetZ = z; speedModifier = speed;
        active = canEnter(x, y, z);
        return active;
    }

    public boolean m_5624_(Entity entity, double speed) { return m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed); }

    public void m_26573_() { active = false; }

    protected boolean canEnter(double x, double y, double z) {
        BlockState s = mob.m_9236_().m_8055_(BlockPos.m_274561_(x, y, z));
        BlockPathTypes type = s.m_60713_(Blocks.f_49990_) ? BlockPathTypes.WATER : s.m_60713_(Blocks.f_49991_) ? BlockPathTypes.LAVA
                : s.m_60713_(Blocks.f_50083_) ? BlockPathTypes.DAMAGE_FIRE : BlockPathTypes.OPEN;
        return mob.getPathfindingMalus(type) >= 0.0F;
    }

    public void tick() {
        if (!active) return;
        double dx = targetX - mob.m_20185_(), dy = targetY - mob.m_20186_(), dz = targetZ - mob.m_20189_();
        double h = Math.sqrt(dx * dx + dz * dz);
        float w = mob.m_20205_();
        double reach = w > 0.75F ? w / 2.0F : 0.75F - w / 2.0F;
        double ahead = w / 2.0F + 0.5;
        if (h < reach && Math.abs(dy) < 1.0 || h > ahead && !canEnter(mob.m_20185_() + dx / h * ahead, mob.m_20186_(), mob.m_20189_() + dz / h * ahead)) {
            active = false;
            return;
        }
        mob.m_21566_().m_6849_(targetX, targetY, targetZ, speedModifier);
    }
}
