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
    void m_7106_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz);
    void m_220400_(Entity entity, GameEvent event, Vec3 pos);
    LevelTickAccess<Block> m_183326_();
    ServerChunkCache m_7726_();
    DifficultyInstance m_6436_(BlockPos pos);
    Difficulty m_46791_();
    RandomSource m_213780_();
    void m_5898_(Player player, int id, BlockPos pos, int data);
    void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);

    default void m_46796_(int id, BlockPos pos, int data) { m_5898_(null, id, pos, data); }
    default void m_186460_(BlockPos pos, Block block, int delay) { m_183326_().schedule(pos, block, delay); }
}
