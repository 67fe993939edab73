// Stand-in for Minecraft's SoundSource: the members Valvilor uses, plain behaviour.
package net.minecraft.sounds;

public enum SoundSource {
    AMBIENT, BLOCKS, HOSTILE, NEUTRAL, PLAYERS, WEATHER;
}
