// Stand-in for Forge's SimpleChannel: messages run in-process, encoded and decoded through a FriendlyByteBuf.
package net.minecraftforge.network.simple;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

public class SimpleChannel {
    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) { }

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new LinkedHashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public ResourceLocation name() { return name; }
    public int messageCount() { return messages.size(); }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer, Optional<NetworkDirection> networkDirection) {
        if (messages.values().stream().anyMatch(m -> m.index() == index) || messages.containsKey(messageType))
            throw new IllegalArgumentException("Message " + index + " / " + messageType.getName() + " registered twice on " + name);
        messages.put(messageType, new Message<>(index, encoder, decoder, messageConsumer, networkDirection));
    }

    // Client → server: runs the handler with the server player that is the client's player (same UUID), else the first.
    public <M> void sendToServer(M message) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // With no server or no players the message is dropped silently.
        if (server == null || server.getPlayers().isEmpty()) return;
        Minecraft mc = Minecraft.m_91087_();
        // Falls back to the first player when none shares the client player's UUID, unlike Forge,
        // whose sender is the connection's own player.
        ServerPlayer sender = server.getPlayers().get(0);
        if (mc != null && mc.f_91074_ != null)
            for (ServerPlayer p : server.getPlayers()) if (p.m_20148_().equals(mc.f_91074_.m_20148_())) sender = p;
        deliver(message, NetworkDirection.PLAY_TO_SERVER, sender);
    }

    // Server → client: delivered when a client exists and the target reaches its player.
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Minecraft mc = Minecraft.m_91087_();
        // Only the local client player can receive, while Forge sends to each targeted connection.
        if (mc != null && mc.f_91074_ != null && target.reachesPlayer().test(mc.f_91074_.m_20148_()))
            deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
        Message<M> m = (Message<M>) messages.get(message.getClass());
        if (m == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name);
        if (m.direction().isPresent() && m.direction().get() != direction)
            throw new IllegalStateException(message.getClass().getSimpleName() + " may only be sent " + m.direction().get());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        m.encoder().accept(message, buf);
        M copy = m.decoder().apply(buf);
        NetworkEvent.Context ctx = new NetworkEvent.Context(direction, sender);
        // Handled at once on the sending thread, not on Forge's network thread.
        m.handler().accept(copy, () -> ctx);
    }
}
