// Stand-in for Minecraft's Monster: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Monster extends PathfinderMob implements Enemy {
    public static boolean m_219019_(EntityType<? extends Monster> p0, LevelAccessor p1, MobSpawnType p2, BlockPos p3, RandomSource p4) { return false; }
    public static boolean m_219013_(EntityType<? extends Monster> p0, ServerLevelAccessor p1, MobSpawnType p2, BlockPos p3, RandomSource p4) { return false; }
    public static AttributeSupplier.Builder m_33035_() { return null; }
    protected Monster(EntityType<? extends Monster> type, Level level) { super(type, level); }
}
