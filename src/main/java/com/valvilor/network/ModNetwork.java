/*
 * Creates the mod's single network channel and registers its three packet types, each with a fixed
 * id and direction.
 */
package com.valvilor.network;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {

    /**
     * Both sides accept a peer only if it reports exactly this string, so any change to it makes
     * old and new builds refuse each other.
     */
    private static final String VERSION = "2";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("valvilor", "main"),
            () -> VERSION,
            a -> VERSION.equals(a),   // versions accepted by the client
            a -> VERSION.equals(a)    // versions accepted by the server
    );

    /**
     * The ids 0 to 2 and their classes must match on client and server, and registration must
     * happen before any of these packets is sent.
     */
    public static void register() {
        CHANNEL.registerMessage(0, FrostBreathPacket.class,
                FrostBreathPacket::encode, FrostBreathPacket::decode, FrostBreathPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(1, FinirActionPacket.class,
                FinirActionPacket::encode, FinirActionPacket::decode, FinirActionPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(2, FinirSyncPacket.class,
                FinirSyncPacket::encode, FinirSyncPacket::decode, FinirSyncPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }
}
