package com.valvilor.celestium;

import com.valvilor.entity.Kryzthar;
import com.valvilor.item.CelestiumArmorItem;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * Shared vocabulary for the Celestium era: the holy palette, persisted-data helpers, and
 * the rules for who holy power may strike.
 */
public final class Holy {

    /** Divine gold — halos, rings, smites. */
    public static final DustParticleOptions GOLD =
            new DustParticleOptions(new Vector3f(1.0f, 0.85f, 0.35f), 1.4f);

    /** Holy white — wings and wake. */
    public static final DustParticleOptions WHITE =
            new DustParticleOptions(new Vector3f(1.0f, 0.98f, 0.86f), 1.2f);

    /** Set once this player has been near a slain Kryzthar. */
    public static final String SLEW_KRYZTHAR = "ValvilorSlewKryzthar";

    /**
     * Only static members, so it is never instantiated.
     */
    private Holy() {}

    /** The death-persistent player data bucket, created on demand. */
    public static CompoundTag persisted(Player player) {
        // The sub-compound under Player.PERSISTED_NBT_TAG is created on first use, so later reads
        // never miss it.
        CompoundTag data = player.getPersistentData();
        if (!data.m_128441_(Player.PERSISTED_NBT_TAG)) data.m_128365_(Player.PERSISTED_NBT_TAG, new CompoundTag());
        return data.m_128469_(Player.PERSISTED_NBT_TAG);
    }

    public static boolean slewKryzthar(Player player) {
        // False until markSlewKryzthar has stored true.
        return persisted(player).m_128471_(SLEW_KRYZTHAR);
    }

    public static void markSlewKryzthar(Player player) {
        persisted(player).m_128379_(SLEW_KRYZTHAR, true);
    }

    /** All four Celestium armor pieces worn. */
    public static boolean fullSet(LivingEntity entity) {
        for (EquipmentSlot slot : new EquipmentSlot[]{
                EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
            // An empty slot or any non-Celestium item fails the whole check.
            if (!(entity.m_6844_(slot).m_41720_() instanceof CelestiumArmorItem)) return false;
        }
        return true;
    }

    /** Holy recognises its enemies: the undead, and the Kryzthar. */
    public static boolean isUnholy(LivingEntity entity) {
        return entity.m_6336_() == MobType.f_21641_ || entity instanceof Kryzthar;
    }

    /** Whether holy power may strike this. */
    public static boolean isFoe(LivingEntity entity, Player player) {
        // Self, dead entities and every player are excluded first. Allies and animals tamed by
        // this player are excluded next.
        if (entity == player || !entity.m_6084_() || entity instanceof Player) return false;
        if (entity.m_7307_(player)) return false;
        if (entity instanceof TamableAnimal tame && tame.m_21830_(player)) return false;
        // Otherwise, only hostile kinds count, or a mob whose current target is this player.
        return entity instanceof Enemy || (entity instanceof Mob mob && mob.m_5448_() == player);
    }

    /** A gold ring on the ground. */
    public static void ring(ServerLevel level, Vec3 center, double radius, int points) {
        for (int i = 0; i < points; i++) {
            // The angle step is 2π divided by points. For example, 40 points sit 9 degrees apart.
            // With 0 points the loop does not run.
            double a = i * Math.PI * 2 / points;
            level.m_8767_(GOLD, center.f_82479_ + Math.cos(a) * radius, center.f_82480_ + 0.15,
                    center.f_82481_ + Math.sin(a) * radius, 1, 0, 0, 0, 0);
        }
    }

    /** A burst of light and heaven-dust. */
    public static void burst(ServerLevel level, Vec3 at, int count, double spread) {
        level.m_8767_(GOLD, at.f_82479_, at.f_82480_, at.f_82481_, count, spread, spread, spread, 0);
        // The second emission uses a third of count, with integer division. For example, 120 gives
        // 40 and 60 gives 20.
        level.m_8767_(ParticleTypes.f_123810_, at.f_82479_, at.f_82480_, at.f_82481_, count / 3, spread * 0.6, spread * 0.6, spread * 0.6, 0.05);
    }
}
