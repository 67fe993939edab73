// Stand-in for Minecraft's EntityType: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity;

import java.util.Optional;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.SnowGolem;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.entity.vehicle.ChestBoat;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<Arrow> ARROW = register("arrow", Builder.<Arrow>m_20704_(Arrow::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20702_(4).m_20717_(20));
    public static final EntityType<Boat> BOAT = register("boat", Builder.<Boat>m_20704_(Boat::new, MobCategory.MISC).m_20699_(1.375F, 0.5625F).m_20702_(10));
    public static final EntityType<ChestBoat> CHEST_BOAT = register("chest_boat", Builder.<ChestBoat>m_20704_(ChestBoat::new, MobCategory.MISC).m_20699_(1.375F, 0.5625F).m_20702_(10));
    public static final EntityType<Creeper> CREEPER = register("creeper", Builder.<Creeper>m_20704_(Creeper::new, MobCategory.MONSTER).m_20699_(0.6F, 1.7F).m_20702_(8));
    public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = register("experience_orb", Builder.<ExperienceOrb>m_20704_(ExperienceOrb::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20702_(6).m_20717_(20));
    public static final EntityType<Fox> FOX = register("fox", Builder.<Fox>m_20704_(Fox::new, MobCategory.CREATURE).m_20699_(0.6F, 0.7F).m_20702_(8));
    public static final EntityType<IronGolem> IRON_GOLEM = register("iron_golem", Builder.<IronGolem>m_20704_(IronGolem::new, MobCategory.MISC).m_20699_(1.4F, 2.7F).m_20702_(10));
    public static final EntityType<ItemEntity> ITEM = register("item", Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20702_(6).m_20717_(20));
    /**
     * In Minecraft the lightning bolt type is built with noSave, so it is never written to disk;
     * this stub's builder has no such flag and records nothing of the kind.
     */
    public static final EntityType<LightningBolt> f_20465_ = register("lightning_bolt", Builder.<LightningBolt>m_20704_(LightningBolt::new, MobCategory.MISC).m_20699_(0.0F, 0.0F).m_20702_(16).m_20717_(Integer.MAX_VALUE));
    public static final EntityType<Rabbit> RABBIT = register("rabbit", Builder.<Rabbit>m_20704_(Rabbit::new, MobCategory.CREATURE).m_20699_(0.4F, 0.5F).m_20702_(8));
    public static final EntityType<Sheep> SHEEP = register("sheep", Builder.<Sheep>m_20704_(Sheep::new, MobCategory.CREATURE).m_20699_(0.9F, 1.3F).m_20702_(10));
    public static final EntityType<SnowGolem> SNOW_GOLEM = register("snow_golem", Builder.<SnowGolem>m_20704_(SnowGolem::new, MobCategory.MISC).m_20699_(0.7F, 1.9F).m_20702_(8));
    public static final EntityType<Wolf> f_20499_ = register("wolf", Builder.<Wolf>m_20704_(Wolf::new, MobCategory.CREATURE).m_20699_(0.6F, 0.85F).m_20702_(10));
    public static final EntityType<Zombie> ZOMBIE = register("zombie", Builder.<Zombie>m_20704_(Zombie::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20702_(8));
    /**
     * Minecraft builds the player type with noSave and noSummon; this stub omits both, so nothing
     * here marks players as unsaved or unsummonable.
     */
    public static final EntityType<Player> PLAYER = register("player", Builder.<Player>createNothing(MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20702_(32).m_20717_(2));

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final EntityDimensions dimensions;
    private final boolean fireImmune;
    private final int clientTrackingRange;
    private final int updateInterval;
    private final String builtName;

    public EntityType(EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions, boolean fireImmune,
                      int clientTrackingRange, int updateInterval, String builtName) {
        this.factory = factory;
        this.category = category;
        this.dimensions = dimensions;
        this.fireImmune = fireImmune;
        this.clientTrackingRange = clientTrackingRange;
        this.updateInterval = updateInterval;
        this.builtName = builtName;
    }

    private static <T extends Entity> EntityType<T> register(String id, Builder<T> builder) {
        EntityType<T> type = builder.m_20712_(id);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(id), type);
        return type;
    }

    public T m_20615_(Level level) { return factory.create(this, level); }
    public EntityDimensions m_20680_() { return dimensions; }
    public boolean fireImmune() { return fireImmune; }
    public int clientTrackingRange() { return clientTrackingRange; }
    public int updateInterval() { return updateInterval; }

    public static ResourceLocation getKey(EntityType<?> type) { return ForgeRegistries.ENTITY_TYPES.getKey(type); }

    public String getDescriptionId() {
        ResourceLocation id = getKey(this);
        // With no registry key, Minecraft's description id falls back to
        // "entity.unregistered_sadface", while this stub uses the name given to the builder, so an
        // unregistered type built as "foo" gives "entity.foo" here.
        return id == null ? "entity." + builtName : "entity." + id.getNamespace() + "." + id.getPath().replace('/', '.');
    }

    public Component getDescription() { return Component.m_237115_(getDescriptionId()); }

    /**
     * Minecraft logs a warning when it skips a tag whose id matches no type; this stub returns an
     * empty Optional without logging.
     */
    public static Optional<Entity> create(CompoundTag tag, Level level) {
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(tag.m_128461_("id")));
        if (type == null) return Optional.empty();
        Entity e = type.m_20615_(level);
        if (e != null) e.m_20258_(tag);
        return Optional.ofNullable(e);
    }

    @Override public String toString() { ResourceLocation id = getKey(this); return id == null ? builtName : id.toString(); }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);
        private boolean fireImmune;
        private int clientTrackingRange = 5;
        private int updateInterval = 3;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> EntityType.Builder<T> m_20704_(EntityType.EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        public static <T extends Entity> EntityType.Builder<T> createNothing(MobCategory category) { return new Builder<>((t, l) -> null, category); }
        public EntityType.Builder<T> m_20699_(float width, float height) { dimensions = EntityDimensions.m_20395_(width, height); return this; }
        public EntityType.Builder<T> m_20719_() { fireImmune = true; return this; }
        public EntityType.Builder<T> m_20702_(int range) { clientTrackingRange = range; return this; }
        public EntityType.Builder<T> m_20717_(int interval) { updateInterval = interval; return this; }

        public EntityType<T> m_20712_(String name) {
            return new EntityType<>(factory, category, dimensions, fireImmune, clientTrackingRange, updateInterval, name);
        }
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
