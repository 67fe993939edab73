// Stand-in for Minecraft's SoundEvent: the members Valvilor uses, plain behaviour.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    public static SoundEvent m_262824_(ResourceLocation p0) { return null; }
}
