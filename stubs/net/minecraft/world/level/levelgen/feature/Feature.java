// Stand-in for Minecraft's Feature: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public abstract class Feature<FC extends net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration> {
    public boolean m_142674_(FeaturePlaceContext<FC> p0) { return false; }
    public Feature(Codec<FC> codec) { }
}
