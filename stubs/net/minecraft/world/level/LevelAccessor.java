// Stand-in for Minecraft's LevelAccessor: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerChunkCache;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.ticks.LevelTickAccess;

public interface LevelAccessor extends LevelReader, EntityGetter, LevelWriter {
    default void m_7106_(ParticleOptions p0, double p1, double p2, double p3, double p4, double p5, double p6) { }
    default void m_220400_(Entity p0, GameEvent p1, Vec3 p2) { }
    default LevelTickAccess<Block> m_183326_() { return null; }
    default ServerChunkCache m_7726_() { return null; }
    default DifficultyInstance m_6436_(BlockPos p0) { return null; }
    default Difficulty m_46791_() { return null; }
    default RandomSource m_213780_() { return null; }
    default void m_46796_(int p0, BlockPos p1, int p2) { }
    default void m_5898_(Player p0, int p1, BlockPos p2, int p3) { }
    default void m_5594_(Player p0, BlockPos p1, SoundEvent p2, SoundSource p3, float p4, float p5) { }
    default void m_186460_(BlockPos p0, Block p1, int p2) { }
}
