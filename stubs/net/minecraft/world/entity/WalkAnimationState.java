// Stand-in for Minecraft's WalkAnimationState: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float speedOld;
    private float speed;
    private float position;

    public float m_267731_() { return speed; }

    public void m_267566_(float target, float factor) {
        speedOld = speed;
        // Caps the target at 1 here; Minecraft's update uses the target as given.
        speed += (Math.min(target, 1.0F) - speed) * factor;
        position += speed;
    }

    public void setSpeed(float speed) { this.speed = speed; }
    public float speed(float partialTick) { return speedOld + (speed - speedOld) * partialTick; }
    public float position() { return position; }
    public float position(float partialTick) { return position - speed * (1.0F - partialTick); }
    public boolean isMoving() { return speed > 1.0E-5F; }
}
