// Stand-in for Minecraft's SoundEvent: the members Valvilor uses, plain behaviour.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    private final ResourceLocation location;
    private final Float fixedRange;

    private SoundEvent(ResourceLocation location, Float fixedRange) { this.location = location; this.fixedRange = fixedRange; }

    public static SoundEvent m_262824_(ResourceLocation id) { return new SoundEvent(id, null); }

    public ResourceLocation getLocation() { return location; }
    @Override public String toString() { return "SoundEvent[" + location + "]"; }
}
