// Stand-in for Minecraft's ServerGamePacketListenerImpl: the members Valvilor uses, plain behaviour.
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;

public class ServerGamePacketListenerImpl {
    public void m_9829_(Packet<?> p0) { }
}
