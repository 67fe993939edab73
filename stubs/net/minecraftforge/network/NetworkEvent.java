// Stand-in for Forge's NetworkEvent: the members Valvilor uses, plain behaviour.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;
import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {

    public static class Context {
        private final NetworkDirection direction;
        private final ServerPlayer sender;
        private boolean handled;

        public Context(NetworkDirection direction, ServerPlayer sender) {
            this.direction = direction;
            this.sender = sender;
        }

        public CompletableFuture<Void> enqueueWork(Runnable runnable) {
            // Runs at once on the caller's thread, while Forge queues the work on the game thread
            // when called from another thread.
            runnable.run();
            return CompletableFuture.completedFuture(null);
        }

        public ServerPlayer getSender() { return sender; }
        public void setPacketHandled(boolean packetHandled) { handled = packetHandled; }
    }
}
