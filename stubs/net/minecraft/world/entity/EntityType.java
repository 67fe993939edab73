// Stand-in for Minecraft's EntityType: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.level.Level;

public class EntityType<T extends net.minecraft.world.entity.Entity> {
    public static final EntityType<LightningBolt> f_20465_ = null;
    public static final EntityType<Wolf> f_20499_ = null;
    public T m_20615_(Level p0) { return null; }
    public EntityDimensions m_20680_() { return null; }

    public static class Builder<T extends net.minecraft.world.entity.Entity> {
        public EntityType<T> m_20712_(String p0) { return null; }
        public EntityType.Builder<T> m_20702_(int p0) { return null; }
        public EntityType.Builder<T> m_20719_() { return null; }
        public static <T extends Entity> EntityType.Builder<T> m_20704_(EntityType.EntityFactory<T> p0, MobCategory p1) { return null; }
        public EntityType.Builder<T> m_20699_(float p0, float p1) { return null; }
        public EntityType.Builder<T> m_20717_(int p0) { return null; }
    }

    public interface EntityFactory<T extends net.minecraft.world.entity.Entity> {
        T create(EntityType<T> type, Level level);
    }
}
