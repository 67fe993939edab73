// Stand-in for Minecraft's MobEffectInstance: the members Valvilor uses, plain behaviour.
package net.minecraft.world.effect;

public class MobEffectInstance implements Comparable<MobEffectInstance> {
    public int m_19564_() { return 0; }
    public int m_19557_() { return 0; }
    public MobEffect m_19544_() { return null; }
    public MobEffectInstance(MobEffect effect, int duration) { this(effect, duration, 0); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) { this(effect, duration, amplifier, ambient, visible, visible); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) { }
    public int compareTo(MobEffectInstance o) { return 0; }
}
