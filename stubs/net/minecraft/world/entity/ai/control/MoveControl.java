// Stand-in for Minecraft's MoveControl: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Only horizontal distance counts here; Minecraft also adds the vertical difference, so in this
 * stub a target straight above or below halts the mob.
 */
public class MoveControl {
    protected final Mob mob;
    protected double wantedX, wantedY, wantedZ, speedModifier;
    protected float strafeForwards, strafeRight;
    protected MoveControl.Operation operation = MoveControl.Operation.WAIT;

    public MoveControl(Mob mob) { this.mob = mob; }

    public void m_6849_(double x, double y, double z, double speed) {
        wantedX = x; wantedY = y; wantedZ = z; speedModifier = speed;
        operation = MoveControl.Operation.MOVE_TO;
    }

    public void m_24988_(float forwards, float right) {
        strafeForwards = forwards; strafeRight = right; speedModifier = 0.25;
        operation = MoveControl.Operation.STRAFE;
    }

    public void tick() {
        float speed = (float) (speedModifier * mob.m_21133_(Attributes.f_22279_));
        if (operation == MoveControl.Operation.STRAFE) {
            operation = MoveControl.Operation.WAIT;
            mob.setSpeed(speed);
            mob.f_20902_ = strafeForwards;
            mob.f_20900_ = strafeRight;
        } else if (operation == MoveControl.Operation.MOVE_TO) {
            operation = MoveControl.Operation.WAIT;
            double dx = wantedX - mob.m_20185_(), dy = wantedY - mob.m_20186_(), dz = wantedZ - mob.m_20189_();
            if (dx * dx + dz * dz < 2.5E-7) {
                mob.f_20902_ = 0.0F;
                return;
            }
            float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
            mob.m_146922_(Mth.m_14148_(mob.m_146908_(), yaw, 90.0F));
            mob.f_20883_ = mob.m_146908_();
            mob.setSpeed(speed);
            mob.f_20902_ = speed;
            mob.f_20900_ = 0.0F;
            if (mob.m_20096_() && (mob.f_19862_ || dy > 1.0 && dx * dx + dz * dz < Math.max(1.0F, mob.m_20205_() * mob.m_20205_())))
                mob.f_20899_ = true;
        } else {
            mob.f_20902_ = 0.0F;
            mob.f_20900_ = 0.0F;
        }
    }

    /**
     * Lacks Minecraft's JUMPING operation.
     */
    public enum Operation {
        WAIT, MOVE_TO, STRAFE;
    }
}
