// Stand-in for Forge's NetworkHooks: the members Valvilor uses, plain behaviour.
package net.minecraftforge.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;

public class NetworkHooks {
    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) { return null; }
    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, BlockPos pos) { }
}
