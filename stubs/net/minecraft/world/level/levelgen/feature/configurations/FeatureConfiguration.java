// Stand-in for Minecraft's FeatureConfiguration: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.levelgen.feature.configurations;

public interface FeatureConfiguration {
}
