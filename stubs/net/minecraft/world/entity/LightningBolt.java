// Stand-in for Minecraft's LightningBolt: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public final class LightningBolt extends Entity {
    public void m_20879_(ServerPlayer p0) { }
    public void m_20874_(boolean p0) { }
    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) { super(type, level); }
}
