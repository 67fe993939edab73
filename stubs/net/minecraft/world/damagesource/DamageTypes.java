// Stand-in for Minecraft's DamageTypes: the members Valvilor uses, plain behaviour.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface DamageTypes {
    ResourceKey<DamageType> LIGHTNING_BOLT = key("lightning_bolt");
    ResourceKey<DamageType> ON_FIRE = key("on_fire");
    ResourceKey<DamageType> f_268612_ = key("in_wall");
    ResourceKey<DamageType> f_268613_ = key("cramming");
    ResourceKey<DamageType> f_268722_ = key("drown");
    ResourceKey<DamageType> f_268671_ = key("fall");
    ResourceKey<DamageType> f_268576_ = key("fly_into_wall");
    ResourceKey<DamageType> FELL_OUT_OF_WORLD = key("out_of_world");
    ResourceKey<DamageType> GENERIC = key("generic");
    ResourceKey<DamageType> MAGIC = key("magic");
    ResourceKey<DamageType> WITHER = key("wither");
    ResourceKey<DamageType> f_268444_ = key("freeze");
    ResourceKey<DamageType> MOB_ATTACK = key("mob_attack");
    ResourceKey<DamageType> f_268679_ = key("mob_projectile");
    ResourceKey<DamageType> PLAYER_ATTACK = key("player_attack");
    ResourceKey<DamageType> f_268739_ = key("arrow");
    ResourceKey<DamageType> f_268747_ = key("fireball");
    ResourceKey<DamageType> UNATTRIBUTED_FIREBALL = key("unattributed_fireball");
    ResourceKey<DamageType> f_268556_ = key("thrown");
    ResourceKey<DamageType> INDIRECT_MAGIC = key("indirect_magic");
    ResourceKey<DamageType> f_268440_ = key("thorns");
    ResourceKey<DamageType> EXPLOSION = key("explosion");
    ResourceKey<DamageType> PLAYER_EXPLOSION = key("player_explosion");
    ResourceKey<DamageType> GENERIC_KILL = key("generic_kill");

    private static ResourceKey<DamageType> key(String name) {
        return ResourceKey.m_135785_(Registries.DAMAGE_TYPE, new ResourceLocation(name));
    }
}
