/*
 * Declares the mod's entity types and queues each on one DeferredRegister under the "valvilor"
 * namespace. Each field holds a supplier that builds its EntityType from a constructor reference,
 * a MobCategory and a chain of builder calls. Because the supplier is deferred, nothing is built
 * until Forge fires the entity registry event. ENTITIES has to be attached to the mod event bus
 * before that event. Calling get() on any field before registration has filled it throws.
 */
package com.valvilor.registry;

import com.valvilor.celestium.CelestialStorm;
import com.valvilor.celestium.HolySmite;
import com.valvilor.celestium.HolyZone;
import com.valvilor.entity.AncientKnight;
import com.valvilor.entity.EclipseOrb;
import com.valvilor.entity.Fenrir;
import com.valvilor.entity.Finir;
import com.valvilor.entity.FrostBolt;
import com.valvilor.entity.GreenBlaze;
import com.valvilor.entity.GreenFireball;
import com.valvilor.entity.IceBoulder;
import com.valvilor.entity.IceSpike;
import com.valvilor.entity.Kryzthar;
import com.valvilor.entity.LightArrow;
import com.valvilor.entity.Lirial;
import com.valvilor.entity.Lunareth;
import com.valvilor.entity.MeteorEntity;
import com.valvilor.entity.Nidhoggr;
import com.valvilor.entity.NidhoggrDrake;
import com.valvilor.entity.NidhoggrVortex;
import com.valvilor.entity.PaleBoat;
import com.valvilor.entity.PaleChestBoat;
import com.valvilor.entity.SpiritWolf;
import com.valvilor.entity.Ymir;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    /**
     * Every id made here takes the form valvilor:<path>, for example valvilor:meteor. The other
     * registers in this package use the same namespace string.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "valvilor");

    /**
     * Each entry passes its registry path again as the string argument of m_20712_, so renaming an
     * entity means changing both strings. Changing the path also changes the id written into saved
     * worlds. METEOR is one of six entries that add m_20719_ to the chain; the others are
     * GREEN_BLAZE, SKOLL, ECLIPSE_ORB, LIGHT_ARROW and KRYZTHAR.
     */
    public static final RegistryObject<EntityType<MeteorEntity>> METEOR = ENTITIES.register("meteor", () -> EntityType.Builder.<MeteorEntity>m_20704_(MeteorEntity::new, MobCategory.MISC)
            .m_20699_(3.0f, 3.0f).m_20719_().m_20702_(16).m_20717_(10).m_20712_("meteor"));
    /**
     * PALE_BOAT and PALE_CHEST_BOAT use identical builder values, 1.375f/0.5625f and 10, so the
     * two boat types match. Keep them in step if either one changes.
     */
    public static final RegistryObject<EntityType<PaleBoat>> PALE_BOAT = ENTITIES.register("pale_boat",
            () -> EntityType.Builder.<PaleBoat>m_20704_(PaleBoat::new, MobCategory.MISC)
                    .m_20699_(1.375f, 0.5625f).m_20702_(10).m_20712_("pale_boat"));
    public static final RegistryObject<EntityType<PaleChestBoat>> PALE_CHEST_BOAT = ENTITIES.register("pale_chest_boat",
            () -> EntityType.Builder.<PaleChestBoat>m_20704_(PaleChestBoat::new, MobCategory.MISC)
                    .m_20699_(1.375f, 0.5625f).m_20702_(10).m_20712_("pale_chest_boat"));
    /**
     * Entries that chain m_20717_ pass values of 2, 5, 10 or 20. Entries like this one, which
     * leave it out, get whatever default the builder holds.
     */
    public static final RegistryObject<EntityType<GreenBlaze>> GREEN_BLAZE = ENTITIES.register("green_blaze",
            () -> EntityType.Builder.<GreenBlaze>m_20704_(GreenBlaze::new, MobCategory.MONSTER)
                    .m_20699_(0.6f, 1.8f).m_20719_().m_20702_(8).m_20712_("green_blaze"));
    public static final RegistryObject<EntityType<Finir>> FINIR = ENTITIES.register("finir",
            () -> EntityType.Builder.<Finir>m_20704_(Finir::new, MobCategory.MONSTER)
                    .m_20699_(0.95f, 2.6f).m_20702_(10).m_20712_("finir"));
    public static final RegistryObject<EntityType<Fenrir>> FENRIR = ENTITIES.register("fenrir",
            () -> EntityType.Builder.<Fenrir>m_20704_(Fenrir::new, MobCategory.MONSTER)
                    .m_20699_(1.6f, 1.9f).m_20702_(10).m_20712_("fenrir"));
    /**
     * SKOLL and HATI are two separate entity types that both construct SpiritWolf. Anything that
     * should differ between them at runtime can only come from the EntityType passed into the
     * constructor. Of the two, only SKOLL chains m_20719_.
     */
    public static final RegistryObject<EntityType<SpiritWolf>> SKOLL = ENTITIES.register("skoll",
            () -> EntityType.Builder.<SpiritWolf>m_20704_(SpiritWolf::new, MobCategory.MISC)
                    .m_20699_(1.0f, 1.2f).m_20719_().m_20702_(10).m_20712_("skoll"));
    public static final RegistryObject<EntityType<SpiritWolf>> HATI = ENTITIES.register("hati",
            () -> EntityType.Builder.<SpiritWolf>m_20704_(SpiritWolf::new, MobCategory.MISC)
                    .m_20699_(1.0f, 1.2f).m_20702_(10).m_20712_("hati"));
    public static final RegistryObject<EntityType<Ymir>> YMIR = ENTITIES.register("ymir",
            () -> EntityType.Builder.<Ymir>m_20704_(Ymir::new, MobCategory.MONSTER)
                    .m_20699_(2.6f, 4.4f).m_20702_(12).m_20712_("ymir"));
    public static final RegistryObject<EntityType<IceSpike>> ICE_SPIKE = ENTITIES.register("ice_spike",
            () -> EntityType.Builder.<IceSpike>m_20704_(IceSpike::new, MobCategory.MISC)
                    .m_20699_(0.9f, 1.6f).m_20702_(8).m_20717_(2).m_20712_("ice_spike"));
    public static final RegistryObject<EntityType<IceBoulder>> ICE_BOULDER = ENTITIES.register("ice_boulder",
            () -> EntityType.Builder.<IceBoulder>m_20704_(IceBoulder::new, MobCategory.MISC)
                    .m_20699_(1.0f, 1.0f).m_20702_(8).m_20717_(2).m_20712_("ice_boulder"));
    public static final RegistryObject<EntityType<HolySmite>> HOLY_SMITE = ENTITIES.register("holy_smite",
            () -> EntityType.Builder.<HolySmite>m_20704_(HolySmite::new, MobCategory.MISC)
                    .m_20699_(1.0f, 1.0f).m_20702_(16).m_20717_(20).m_20712_("holy_smite"));
    /**
     * NIDHOGGR has the largest float pair in the file, 6.0f and 6.0f, and is registered as
     * MONSTER.
     */
    public static final RegistryObject<EntityType<Nidhoggr>> NIDHOGGR = ENTITIES.register("nidhoggr",
            () -> EntityType.Builder.<Nidhoggr>m_20704_(Nidhoggr::new, MobCategory.MONSTER)
                    .m_20699_(6.0f, 6.0f).m_20702_(16).m_20717_(2).m_20712_("nidhoggr"));
    /**
     * NIDHOGGR_VORTEX has the highest m_20702_ value here, 20. Its path, nidhoggr_vortex, is the
     * same segment the vortex sound ids use in ModSounds.
     */
    public static final RegistryObject<EntityType<NidhoggrVortex>> NIDHOGGR_VORTEX = ENTITIES.register("nidhoggr_vortex",
            () -> EntityType.Builder.<NidhoggrVortex>m_20704_(NidhoggrVortex::new, MobCategory.MISC)
                    .m_20699_(2.0f, 2.0f).m_20702_(20).m_20717_(2).m_20712_("nidhoggr_vortex"));
    public static final RegistryObject<EntityType<CelestialStorm>> CELESTIAL_STORM = ENTITIES.register("celestial_storm",
            () -> EntityType.Builder.<CelestialStorm>m_20704_(CelestialStorm::new, MobCategory.MISC)
                    .m_20699_(1.0f, 1.0f).m_20702_(16).m_20717_(20).m_20712_("celestial_storm"));
    /**
     * NIDHOGGR_DRAKE is a CREATURE, not a MONSTER like NIDHOGGR. It is one of three CREATURE
     * entries, along with LIRIAL and LUNARETH.
     */
    public static final RegistryObject<EntityType<NidhoggrDrake>> NIDHOGGR_DRAKE = ENTITIES.register("nidhoggr_drake",
            () -> EntityType.Builder.<NidhoggrDrake>m_20704_(NidhoggrDrake::new, MobCategory.CREATURE)
                    .m_20699_(2.6f, 2.6f).m_20702_(12).m_20712_("nidhoggr_drake"));
    public static final RegistryObject<EntityType<FrostBolt>> FROST_BOLT = ENTITIES.register("frost_bolt",
            () -> EntityType.Builder.<FrostBolt>m_20704_(FrostBolt::new, MobCategory.MISC)
                    .m_20699_(0.5f, 0.5f).m_20702_(6).m_20717_(5).m_20712_("frost_bolt"));
    public static final RegistryObject<EntityType<EclipseOrb>> ECLIPSE_ORB = ENTITIES.register("eclipse_orb",
            () -> EntityType.Builder.<EclipseOrb>m_20704_(EclipseOrb::new, MobCategory.MISC)
                    .m_20699_(1.0f, 1.0f).m_20719_().m_20702_(10).m_20717_(20).m_20712_("eclipse_orb"));
    public static final RegistryObject<EntityType<LightArrow>> LIGHT_ARROW = ENTITIES.register("light_arrow",
            () -> EntityType.Builder.<LightArrow>m_20704_(LightArrow::new, MobCategory.MISC)
                    .m_20699_(0.5f, 0.5f).m_20719_().m_20702_(6).m_20717_(20).m_20712_("light_arrow"));
    public static final RegistryObject<EntityType<HolyZone>> HOLY_ZONE = ENTITIES.register("holy_zone",
            () -> EntityType.Builder.<HolyZone>m_20704_(HolyZone::new, MobCategory.MISC)
                    .m_20699_(0.5f, 0.5f).m_20702_(8).m_20717_(20).m_20712_("holy_zone"));
    public static final RegistryObject<EntityType<Lirial>> LIRIAL = ENTITIES.register("lirial",
            () -> EntityType.Builder.<Lirial>m_20704_(Lirial::new, MobCategory.CREATURE)
                    .m_20699_(1.1f, 1.6f).m_20702_(10).m_20712_("lirial"));
    public static final RegistryObject<EntityType<Lunareth>> LUNARETH = ENTITIES.register("lunareth",
            () -> EntityType.Builder.<Lunareth>m_20704_(Lunareth::new, MobCategory.CREATURE)
                    .m_20699_(1.2f, 2.0f).m_20702_(10).m_20712_("lunareth"));
    /**
     * GREEN_FIREBALL has the smallest float pair, 0.3125f, and the lowest m_20702_ value, 4, of
     * any entry.
     */
    public static final RegistryObject<EntityType<GreenFireball>> GREEN_FIREBALL = ENTITIES.register("green_fireball",
            () -> EntityType.Builder.<GreenFireball>m_20704_(GreenFireball::new, MobCategory.MISC)
                    .m_20699_(0.3125f, 0.3125f).m_20702_(4).m_20717_(10).m_20712_("green_fireball"));
    public static final RegistryObject<EntityType<AncientKnight>> ANCIENT_KNIGHT = ENTITIES.register("ancient_knight",
            () -> EntityType.Builder.<AncientKnight>m_20704_(AncientKnight::new, MobCategory.MONSTER)
                    .m_20699_(0.6f, 1.95f).m_20702_(8).m_20712_("ancient_knight"));
    /**
     * Static fields are assigned in source order, but all of them are queued before the registry
     * event fires, so where an entry sits in this list does not change registration. Registering a
     * second entry under a path that is already used throws.
     */
    public static final RegistryObject<EntityType<Kryzthar>> KRYZTHAR = ENTITIES.register("kryzthar",
            () -> EntityType.Builder.<Kryzthar>m_20704_(Kryzthar::new, MobCategory.MONSTER)
                    .m_20699_(3.0f, 5.5f).m_20719_().m_20702_(16).m_20712_("kryzthar"));
}
