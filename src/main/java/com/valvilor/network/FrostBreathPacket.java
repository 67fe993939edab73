/*
 * Signals from client to server that the rider wants frost breath; it carries no data, and on the
 * server thread it asks the sender's vehicle to breathe.
 */
package com.valvilor.network;

import com.valvilor.entity.Lunareth;
import com.valvilor.entity.NidhoggrDrake;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

/** Client -> server: frost breath of the ridden Lunareth or Nidhoggr drake. */
public class FrostBreathPacket {

    /**
     * No payload: the packet type itself is the whole message.
     */
    public static void encode(FrostBreathPacket m, FriendlyByteBuf b) {}
    public static FrostBreathPacket decode(FriendlyByteBuf b) { return new FrostBreathPacket(); }

    public static void handle(FrostBreathPacket m, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer p = ctx.get().getSender();
            if (p == null) return;
            Entity veh = p.m_20202_();
            // A Lunareth breathes only when its m_30614_ check passes, a Nidhoggr drake only when
            // m_21830_ passes for this rider, and any other vehicle gets nothing.
            if (veh instanceof Lunareth sp && sp.m_30614_()) {
                sp.frostBreath(p);
            } else if (veh instanceof NidhoggrDrake nid && nid.m_21830_(p)) {
                nid.frostBreath(p);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
