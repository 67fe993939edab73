// Stand-in for Forge's NetworkHooks: the members Valvilor uses, plain behaviour.
package net.minecraftforge.network;

import java.util.OptionalInt;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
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

    // Opens the menu on the server player; when this process has the client of that player, its menu and screen too.
    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, BlockPos pos) {
        OptionalInt id = player.m_5893_(containerSupplier);
        Minecraft mc = Minecraft.m_91087_();
        if (id.isEmpty() || mc == null || mc.f_91074_ == null || !mc.f_91074_.m_20148_().equals(player.m_20148_())) return;
        AbstractContainerMenu server = player.f_36096_;
        AbstractContainerMenu client = server.getType().create(server.containerId, mc.f_91074_.m_150109_());
        server.remote = client;
        mc.f_91074_.f_36096_ = client;
        MenuScreens.open(client, mc, containerSupplier.m_5446_());
    }
}
