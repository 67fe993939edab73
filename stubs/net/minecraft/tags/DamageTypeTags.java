// Stand-in for Minecraft's DamageTypeTags: the members Valvilor uses, plain behaviour.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public interface DamageTypeTags {
    TagKey<DamageType> f_268738_ = create("bypasses_invulnerability");
    TagKey<DamageType> f_268581_ = create("is_drowning");
    TagKey<DamageType> f_268549_ = create("is_fall");
    TagKey<DamageType> f_268745_ = create("is_fire");
    TagKey<DamageType> f_268419_ = create("is_freezing");
    TagKey<DamageType> f_268524_ = create("is_projectile");

    private static TagKey<DamageType> create(String name) { return TagKey.m_203882_(Registries.DAMAGE_TYPE, new ResourceLocation(name)); }
}
