// Stand-in for Minecraft's TemptGoal: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.Ingredient;

public class TemptGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speed;
    private final Ingredient items;
    private final boolean canScare;
    protected Player player;
    private double px, py, pz;
    private int calmDown;

    public TemptGoal(PathfinderMob mob, double speed, Ingredient items, boolean canScare) {
        this.mob = mob;
        this.speed = speed;
        this.items = items;
        this.canScare = canScare;
        m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    private boolean tempts(Player p) {
        return !p.m_5833_() && (items.test(p.m_21120_(InteractionHand.MAIN_HAND)) || items.test(p.m_21120_(InteractionHand.OFF_HAND)));
    }

    @Override
    public boolean m_8036_() {
        if (calmDown > 0) {
            calmDown--;
            return false;
        }
        player = null;
        double best = 100.0;
        for (Player p : mob.m_9236_().m_6443_(Player.class, mob.m_20191_().m_82377_(10.0, 3.0, 10.0), this::tempts)) {
            double d = mob.m_20280_(p);
            if (d < best) { best = d; player = p; }
        }
        return player != null;
    }

    @Override
    public boolean m_8045_() {
        // With canScare, this stub ends the goal only when the nearby player moves; Minecraft also
        // ends it when that player turns their head by more than 5 degrees.
        if (canScare && mob.m_20280_(player) < 36.0 && player.m_20275_(px, py, pz) > 0.01) return false;
        return m_8036_();
    }

    @Override
    public void m_8056_() {
        px = player.m_20185_(); py = player.m_20186_(); pz = player.m_20189_();
    }

    @Override
    public void m_8041_() {
        player = null;
        mob.m_21573_().m_26573_();
        calmDown = reducedTickDelay(100);
    }

    @Override
    public void m_8037_() {
        mob.m_21563_().m_24960_(player, 40.0F, 40.0F);
        if (mob.m_20280_(player) < 6.25) mob.m_21573_().m_26573_();
        else mob.m_21573_().m_5624_(player, speed);
        px = player.m_20185_(); py = player.m_20186_(); pz = player.m_20189_();
    }
}
