// Stand-in for Minecraft's DamageTypes: the members Valvilor uses, plain behaviour.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;

public interface DamageTypes {
    ResourceKey<DamageType> f_268613_ = null;
    ResourceKey<DamageType> f_268722_ = null;
    ResourceKey<DamageType> f_268671_ = null;
    ResourceKey<DamageType> f_268576_ = null;
    ResourceKey<DamageType> f_268444_ = null;
    ResourceKey<DamageType> f_268612_ = null;
    ResourceKey<DamageType> f_268440_ = null;
    ResourceKey<DamageType> f_268679_ = null;
    ResourceKey<DamageType> f_268556_ = null;
    ResourceKey<DamageType> f_268739_ = null;
    ResourceKey<DamageType> f_268747_ = null;
}
