// Stand-in for Minecraft's Level: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = null;
    public void m_7696_(BlockPos p0, Block p1, int p2, int p3) { }
    public void m_7605_(Entity p0, byte p1) { }
    public DamageSources m_269111_() { return null; }
    public ResourceKey<Level> m_46472_() { return null; }
    public long m_46468_() { return 0; }
    public Entity m_6815_(int p0) { return null; }
    public GameRules m_46469_() { return null; }
    public long m_46467_() { return 0; }
    public boolean f_46443_;
    public boolean m_46461_() { return false; }
    public boolean m_46462_() { return false; }
    public void m_7785_(double p0, double p1, double p2, SoundEvent p3, SoundSource p4, float p5, float p6, boolean p7) { }
    public void m_6263_(Player p0, double p1, double p2, double p3, SoundEvent p4, SoundSource p5, float p6, float p7) { }
    public void m_6269_(Player p0, Entity p1, SoundEvent p2, SoundSource p3, float p4, float p5) { }
    public RandomSource f_46441_;
    public boolean m_46597_(BlockPos p0, BlockState p1) { return false; }
    public void m_46717_(BlockPos p0, Block p1) { }
}
