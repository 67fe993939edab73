// Stand-in for Forge's NetworkHooks: the members Valvilor uses, plain behaviour.
package net.minecraftforge.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;

public class NetworkHooks {
    // The spawn packet of a modded entity: the entity and, when it has any, its extra spawn data.
    public record SpawnEntityPacket(Entity entity, FriendlyByteBuf spawnData) implements Packet<ClientGamePacketListener> { }

    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
        FriendlyByteBuf data = null;
        if (entity instanceof IEntityAdditionalSpawnData extra) {
            data = new FriendlyByteBuf();
            extra.writeSpawnData(data);
        }
        return new SpawnEntityPacket(entity, data);
    }

    // Opens the menu on the server player (ServerPlayer.m_5893_ does the client step, as the game's open-screen packet).
    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, BlockPos pos) {
        player.m_5893_(containerSupplier);
    }
}
