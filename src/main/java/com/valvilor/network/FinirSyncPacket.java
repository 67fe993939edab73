/*
 * Sends an entity id, an active flag and an animation byte from the server to the client, which
 * passes them to FinirFormClient on the main thread.
 */
package com.valvilor.network;

import com.valvilor.client.FinirFormClient;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Server -> client: sync an entity's Finir form state and animation. */
public class FinirSyncPacket {

    private final int entityId;
    private final boolean active;
    private final byte anim;

    public FinirSyncPacket(int entityId, boolean active, byte anim) {
        this.entityId = entityId; this.active = active; this.anim = anim;
    }

    public static void encode(FinirSyncPacket m, FriendlyByteBuf b) {
        // decode must read the fields back in this exact order and with the same encodings: the id
        // through the matching pair of methods, then the boolean, then the byte.
        b.m_130130_(m.entityId); b.writeBoolean(m.active); b.writeByte(m.anim);
    }
    public static FinirSyncPacket decode(FriendlyByteBuf b) {
        return new FinirSyncPacket(b.m_130242_(), b.readBoolean(), b.readByte());
    }

    public static void handle(FinirSyncPacket m, Supplier<NetworkEvent.Context> ctx) {
        // DistExecutor runs the handler only on the client, and the nested supplier keeps
        // FinirFormClient out of the code path on a dedicated server.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
            () -> () -> FinirFormClient.onSync(m.entityId, m.active, m.anim)));
        ctx.get().setPacketHandled(true);
    }
}
