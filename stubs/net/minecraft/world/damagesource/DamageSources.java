// Stand-in for Minecraft's DamageSources: the members Valvilor uses, plain behaviour.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Fireball;

public class DamageSources {
    /**
     * Builds each source straight from its key with no registry lookup. Minecraft's DamageSources
     * takes a RegistryAccess and resolves every key to a registered DamageType holder, failing on
     * a key that is not in the registry.
     */
    public DamageSources() { }

    public DamageSource source(ResourceKey<DamageType> type) { return new DamageSource(type); }
    public DamageSource source(ResourceKey<DamageType> type, Entity entity) { return new DamageSource(type, entity); }
    public DamageSource source(ResourceKey<DamageType> type, Entity direct, Entity causing) { return new DamageSource(type, direct, causing); }

    public DamageSource generic() { return source(DamageTypes.GENERIC); }
    public DamageSource genericKill() { return source(DamageTypes.GENERIC_KILL); }
    public DamageSource fellOutOfWorld() { return source(DamageTypes.FELL_OUT_OF_WORLD); }
    public DamageSource fall() { return source(DamageTypes.f_268671_); }
    public DamageSource lightningBolt() { return source(DamageTypes.LIGHTNING_BOLT); }
    public DamageSource wither() { return source(DamageTypes.WITHER); }
    public DamageSource m_269549_() { return source(DamageTypes.ON_FIRE); }
    public DamageSource m_269109_() { return source(DamageTypes.f_268444_); }
    public DamageSource m_269425_() { return source(DamageTypes.MAGIC); }
    public DamageSource m_269104_(Entity direct, Entity causing) { return source(DamageTypes.INDIRECT_MAGIC, direct, causing); }
    public DamageSource m_269333_(LivingEntity mob) { return source(DamageTypes.MOB_ATTACK, mob); }
    public DamageSource m_269075_(Player player) { return source(DamageTypes.PLAYER_ATTACK, player); }
    public DamageSource m_269374_(Entity entity) { return source(DamageTypes.f_268440_, entity); }
    public DamageSource m_269390_(Entity direct, Entity causing) { return source(DamageTypes.f_268556_, direct, causing); }
    public DamageSource arrow(AbstractArrow arrow, Entity owner) { return source(DamageTypes.f_268739_, arrow, owner); }

    public DamageSource m_269453_(Fireball fireball, Entity owner) {
        return owner == null ? source(DamageTypes.UNATTRIBUTED_FIREBALL, fireball) : source(DamageTypes.f_268747_, fireball, owner);
    }

    public DamageSource m_269036_(Entity direct, Entity causing) {
        return source(causing != null && direct != null ? DamageTypes.PLAYER_EXPLOSION : DamageTypes.EXPLOSION, direct, causing);
    }
}
