/*
 * Carries one action byte from client to server and, on the server thread, sends it to FinirForm
 * as a toggle, pounce or howl for the sending player.
 */
package com.valvilor.network;

import com.valvilor.finir.FinirForm;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client -> server: trigger a Finir form action. */
public class FinirActionPacket {

    public static final byte TOGGLE = 0;
    public static final byte POUNCE = 1;
    public static final byte HOWL   = 2;

    private final byte action;

    public FinirActionPacket(byte action) { this.action = action; }

    /**
     * The action travels as one byte, and decode reads it back unchecked.
     */
    public static void encode(FinirActionPacket m, FriendlyByteBuf b) { b.writeByte(m.action); }
    public static FinirActionPacket decode(FriendlyByteBuf b) { return new FinirActionPacket(b.readByte()); }

    public static void handle(FinirActionPacket m, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer p = ctx.get().getSender();
            // Packets without a sender, or whose sender has m_5833_ set, are dropped.
            if (p == null || p.m_5833_()) return;
            switch (m.action) {
                case TOGGLE -> FinirForm.toggle(p);
                case POUNCE -> FinirForm.pounce(p);
                case HOWL   -> FinirForm.howl(p);
                // Unknown action bytes are silently ignored.
                default -> {}
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
