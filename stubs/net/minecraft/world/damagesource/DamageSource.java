// Stand-in for Minecraft's DamageSource: the members Valvilor uses, plain behaviour.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class DamageSource {
    private final ResourceKey<DamageType> type;
    private final Entity directEntity;
    private final Entity causingEntity;
    private final Vec3 damageSourcePosition;

    public DamageSource(ResourceKey<DamageType> type, Entity directEntity, Entity causingEntity, Vec3 position) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
        this.damageSourcePosition = position;
    }

    public DamageSource(ResourceKey<DamageType> type, Entity directEntity, Entity causingEntity) { this(type, directEntity, causingEntity, null); }
    public DamageSource(ResourceKey<DamageType> type, Vec3 position) { this(type, null, null, position); }
    public DamageSource(ResourceKey<DamageType> type, Entity entity) { this(type, entity, entity); }
    public DamageSource(ResourceKey<DamageType> type) { this(type, null, null, null); }

    public Entity m_7640_() { return directEntity; }
    public Entity m_7639_() { return causingEntity; }
    /**
     * getMsgId returns the path of the type's key in this stub, while Minecraft returns the
     * message id stored in the DamageType, which can differ from that path (in_fire has the
     * message id inFire).
     */
    public String getMsgId() { return type.location().getPath(); }
    public boolean m_269533_(TagKey<DamageType> tag) { return tag != null && tag.contains(type.location()); }
    public boolean m_276093_(ResourceKey<DamageType> key) { return type.equals(key); }

    public boolean isCreativePlayer() { return causingEntity instanceof Player p && p.m_150110_().f_35937_; }

    public Vec3 getSourcePosition() {
        if (damageSourcePosition != null) return damageSourcePosition;
        return directEntity != null ? directEntity.m_20182_() : null;
    }

    @Override public String toString() { return "DamageSource (" + getMsgId() + ")"; }
}
