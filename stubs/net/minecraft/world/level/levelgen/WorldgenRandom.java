// Stand-in for Minecraft's WorldgenRandom: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.levelgen;

import net.minecraft.util.RandomSource;

public class WorldgenRandom implements RandomSource {
}
