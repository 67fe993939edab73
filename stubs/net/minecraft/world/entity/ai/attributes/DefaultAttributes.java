// Stand-in for Minecraft's DefaultAttributes: the attribute suppliers per entity type, plain behaviour.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();
    private static boolean vanillaDone;

    private static void vanilla() {
        if (vanillaDone) return;
        vanillaDone = true;
        SUPPLIERS.putIfAbsent(EntityType.PLAYER, Player.createAttributes().m_22265_());
        SUPPLIERS.putIfAbsent(EntityType.f_20499_, Wolf.createAttributes().m_22265_());
        SUPPLIERS.putIfAbsent(EntityType.ZOMBIE, Zombie.m_34328_().m_22265_());
        SUPPLIERS.putIfAbsent(EntityType.CREEPER, Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.25).m_22265_());
        SUPPLIERS.putIfAbsent(EntityType.FOX, mob(10.0, 0.3).m_22268_(Attributes.f_22277_, 32.0).m_22268_(Attributes.f_22281_, 2.0).m_22265_());
        SUPPLIERS.putIfAbsent(EntityType.RABBIT, mob(3.0, 0.3).m_22265_());
        SUPPLIERS.putIfAbsent(EntityType.SHEEP, mob(8.0, 0.23).m_22265_());
        SUPPLIERS.putIfAbsent(EntityType.SNOW_GOLEM, mob(4.0, 0.2).m_22265_());
        SUPPLIERS.putIfAbsent(EntityType.IRON_GOLEM, mob(100.0, 0.25).m_22268_(Attributes.f_22278_, 1.0).m_22268_(Attributes.f_22281_, 15.0).m_22265_());
    }

    private static AttributeSupplier.Builder mob(double health, double speed) {
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, health).m_22268_(Attributes.f_22279_, speed);
    }

    /**
     * For a type with no registered supplier this stub falls back to a bare LivingEntity supplier,
     * where Minecraft returns null.
     */
    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
        vanilla();
        AttributeSupplier s = SUPPLIERS.get(type);
        return s != null ? s : LivingEntity.createLivingAttributes().m_22265_();
    }

    public static boolean hasSupplier(EntityType<?> type) {
        vanilla();
        return SUPPLIERS.containsKey(type);
    }

    public static void putAll(Map<EntityType<? extends LivingEntity>, AttributeSupplier> map) {
        SUPPLIERS.putAll(map);
    }
}
