// Stand-in for Minecraft's ServerBossEvent: the members Valvilor uses, plain behaviour.
package net.minecraft.server.level;

import java.util.Collection;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    public void m_6543_(ServerPlayer p0) { }
    public Collection<ServerPlayer> m_8324_() { return null; }
    public void m_6539_(ServerPlayer p0) { }
    public ServerBossEvent(Component name, BossEvent.BossBarColor color, BossEvent.BossBarOverlay overlay) { }
}
