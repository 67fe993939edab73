// Stand-in for Minecraft's Monster: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Monster extends PathfinderMob implements Enemy {
    protected Monster(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        f_21364_ = 5;
    }

    public static AttributeSupplier.Builder m_33035_() { return m_21552_().m_22268_(Attributes.f_22281_, 2.0); }

    @Override
    public SoundSource m_5720_() { return SoundSource.HOSTILE; }

    public static boolean m_219019_(EntityType<? extends Monster> type, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        return level.m_46791_() != Difficulty.PEACEFUL && Mob.m_217057_(type, level, spawnType, pos, random);
    }

    public static boolean m_219013_(EntityType<? extends Monster> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // The stub counts a spot as dark when it has no sky view or it is night. Minecraft's
        // isDarkEnoughToSpawn compares the sky and block light at the position with the
        // dimension's limits.
        boolean dark = !level.m_45527_(pos) || level instanceof Level l && l.m_46462_();
        return dark && m_219019_(type, level, spawnType, pos, random);
    }
}
