// Stand-in for Minecraft's DamageTypeTags: the members Valvilor uses, plain behaviour.
package net.minecraft.tags;

import net.minecraft.world.damagesource.DamageType;

public interface DamageTypeTags {
    TagKey<DamageType> f_268738_ = null;
    TagKey<DamageType> f_268581_ = null;
    TagKey<DamageType> f_268549_ = null;
    TagKey<DamageType> f_268745_ = null;
    TagKey<DamageType> f_268419_ = null;
    TagKey<DamageType> f_268524_ = null;
}
