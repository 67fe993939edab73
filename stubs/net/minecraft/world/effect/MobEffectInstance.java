// Stand-in for Minecraft's MobEffectInstance: the members Valvilor uses, plain behaviour.
package net.minecraft.world.effect;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffectInstance implements Comparable<MobEffectInstance> {
    public static final int INFINITE_DURATION = -1;

    private final MobEffect effect;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean visible;
    private boolean showIcon;

    public MobEffectInstance(MobEffect effect) { this(effect, 0, 0); }
    public MobEffectInstance(MobEffect effect, int duration) { this(effect, duration, 0); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) { this(effect, duration, amplifier, ambient, visible, visible); }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
        this.showIcon = showIcon;
    }

    public MobEffectInstance(MobEffectInstance other) {
        this(other.effect, other.duration, other.amplifier, other.ambient, other.visible, other.showIcon);
    }

    public MobEffect m_19544_() { return effect; }
    public int m_19557_() { return duration; }
    public int m_19564_() { return amplifier; }
    public boolean isVisible() { return visible; }
    public boolean showIcon() { return showIcon; }
    public boolean isInfiniteDuration() { return duration == INFINITE_DURATION; }
    public String getDescriptionId() { return effect.getDescriptionId(); }

    /**
     * A weaker instance's duration is ignored here and no hidden effect is kept, whereas Minecraft
     * stores a weaker but longer effect as a hidden effect and restores it when the stronger one
     * runs out.
     */
    public boolean update(MobEffectInstance other) {
        if (effect != other.effect) return false;
        boolean changed = false;
        if (other.amplifier > amplifier) {
            amplifier = other.amplifier;
            duration = other.duration;
            changed = true;
        } else if (other.amplifier == amplifier && longer(other.duration, duration)) {
            duration = other.duration;
            changed = true;
        }
        if (other.ambient != ambient && (!other.ambient || changed)) { ambient = other.ambient; changed = true; }
        if (other.visible != visible) { visible = other.visible; changed = true; }
        if (other.showIcon != showIcon) { showIcon = other.showIcon; changed = true; }
        return changed;
    }

    private static boolean longer(int a, int b) {
        return a == INFINITE_DURATION ? b != INFINITE_DURATION : b != INFINITE_DURATION && a > b;
    }

    public boolean tick(LivingEntity entity) {
        if (isInfiniteDuration()) {
            if (effect.m_6584_(entity.f_19797_, amplifier)) effect.m_6742_(entity, amplifier);
            return true;
        }
        if (duration > 0) {
            if (effect.m_6584_(duration, amplifier)) effect.m_6742_(entity, amplifier);
            duration--;
        }
        return duration > 0;
    }

    public CompoundTag save(CompoundTag tag) {
        ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(effect);
        tag.m_128359_("forge:id", String.valueOf(id));
        tag.putByte("Amplifier", (byte) amplifier);
        tag.m_128405_("Duration", duration);
        tag.m_128379_("Ambient", ambient);
        tag.m_128379_("ShowParticles", visible);
        tag.m_128379_("ShowIcon", showIcon);
        return tag;
    }

    public static MobEffectInstance load(CompoundTag tag) {
        MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(tag.m_128461_("forge:id")));
        if (effect == null) return null;
        boolean visible = !tag.m_128441_("ShowParticles") || tag.m_128471_("ShowParticles");
        boolean icon = tag.m_128441_("ShowIcon") ? tag.m_128471_("ShowIcon") : visible;
        return new MobEffectInstance(effect, tag.m_128451_("Duration"), tag.getByte("Amplifier"), tag.m_128471_("Ambient"), visible, icon);
    }

    public int compareTo(MobEffectInstance o) {
        if (ambient != o.ambient) return ambient ? 1 : -1;
        if (duration != o.duration) return Integer.compare(duration, o.duration);
        return Integer.compare(amplifier, o.amplifier);
    }

    /**
     * The " x N" part is always printed here; Minecraft leaves it out when the amplifier is 0 and
     * adds notes when particles or the icon are off.
     */
    @Override public String toString() { return getDescriptionId() + " x " + (amplifier + 1) + ", Duration: " + duration; }
}
