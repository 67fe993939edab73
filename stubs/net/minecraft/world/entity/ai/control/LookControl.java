// Stand-in for Minecraft's LookControl: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    protected final Mob mob;
    protected double wantedX, wantedY, wantedZ;
    protected float yMaxRotSpeed, xMaxRotAngle;
    protected int lookAtCooldown;

    public LookControl(Mob mob) { this.mob = mob; }

    public void m_24946_(double x, double y, double z) { setLookAt(x, y, z, 10.0F, 40.0F); }

    public void m_24960_(Entity entity, float yMax, float xMax) { setLookAt(entity.m_20185_(), entity.m_20188_(), entity.m_20189_(), yMax, xMax); }

    public void setLookAt(double x, double y, double z, float yMax, float xMax) {
        wantedX = x; wantedY = y; wantedZ = z;
        yMaxRotSpeed = yMax; xMaxRotAngle = xMax;
        lookAtCooldown = 2;
    }

    public void tick() {
        if (lookAtCooldown > 0) {
            lookAtCooldown--;
            double dx = wantedX - mob.m_20185_(), dy = wantedY - mob.m_20188_(), dz = wantedZ - mob.m_20189_();
            double h = Math.sqrt(dx * dx + dz * dz);
            if (h > 1.0E-5 || Math.abs(dy) > 1.0E-5) {
                float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
                float pitch = (float) -(Math.atan2(dy, h) * 180.0 / Math.PI);
                mob.f_20885_ = Mth.m_14148_(mob.f_20885_, yaw, yMaxRotSpeed);
                mob.m_146926_(Mth.m_14148_(mob.m_146909_(), pitch, xMaxRotAngle));
            }
        } else {
            mob.f_20885_ = Mth.m_14148_(mob.f_20885_, mob.f_20883_, 10.0F);
        }
        float off = Mth.degreesDifference(mob.f_20883_, mob.f_20885_);
        // Clamps head yaw to 75 degrees from the body on every tick; Minecraft clamps only while
        // the mob's navigation is active, using the mob's own maximum head turn.
        if (Math.abs(off) > 75.0F) mob.f_20885_ = mob.f_20883_ + Math.signum(off) * 75.0F;
    }
}
