// Stand-in for Minecraft's AgeableMob: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
    public void m_146740_(int p0, boolean p1) { }
    public int m_146764_() { return 0; }
    public AgeableMob m_142606_(ServerLevel p0, AgeableMob p1) { return null; }
    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) { super(type, level); }
}
