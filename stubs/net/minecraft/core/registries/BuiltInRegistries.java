// Stand-in for Minecraft's BuiltInRegistries: the members Valvilor uses, plain behaviour.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class BuiltInRegistries {
    public static final Registry<SoundEvent> f_256894_ = ForgeRegistries.SOUND_EVENTS;
}
