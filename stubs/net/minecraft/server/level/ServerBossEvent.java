// Stand-in for Minecraft's ServerBossEvent: the members Valvilor uses, plain behaviour.
package net.minecraft.server.level;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.network.chat.Component;
import java.util.UUID;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();

    public ServerBossEvent(Component name, BossEvent.BossBarColor color, BossEvent.BossBarOverlay overlay) {
        super(UUID.randomUUID(), name, color, overlay);
    }

    /**
     * No packet is sent here; Minecraft's sends the player a packet that adds the bar.
     */
    public void m_6543_(ServerPlayer player) { if (players.add(player)) player.bossEvents.add(this); }
    public void m_6539_(ServerPlayer player) { if (players.remove(player)) player.bossEvents.remove(this); }
    public Collection<ServerPlayer> m_8324_() { return Collections.unmodifiableSet(players); }
}
