/*
 * Sends this mod's two message types over one Forge channel so the server can push state to
 * clients. registerMessages must run before sendToPlayer or sendToAll, because the channel can
 * only encode types that have been registered with it. Each message class supplies its own encode,
 * decode and handle methods, and both send methods simply pick the recipients.
 */
package de.zaltatia.saroslogsaver.network;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Networking entry points: one channel, saroslogsaver:main, for both messages.
 */
public class NetworkHandler {
    private static final SimpleChannel CHANNEL = ChannelBuilder.named(Identifier.fromNamespaceAndPath("saroslogsaver", "main")).simpleChannel();

    /**
     * Registers both messages with their encode, decode and handle; called once when the mod loads.
     */
    public static void registerMessages() {
        // consumerMainThread runs handle on the game's main thread, so handlers may change shared
        // client state without locking.
        CHANNEL.messageBuilder(ProtectedBlocksMessage.class)
                .encoder(ProtectedBlocksMessage::encode)
                .decoder(ProtectedBlocksMessage::decode)
                .consumerMainThread(ProtectedBlocksMessage::handle)
                .add();
        CHANNEL.messageBuilder(SelectionPointMessage.class)
                .encoder(SelectionPointMessage::encode)
                .decoder(SelectionPointMessage::decode)
                .consumerMainThread(SelectionPointMessage::handle)
                .add();
    }

    /**
     * Targets the single connection of the given player.
     */
    public static void sendToPlayer(Object message, ServerPlayer player) {
        CHANNEL.send(message, PacketDistributor.PLAYER.with(player));
    }

    /**
     * Delivers the message to every connected player.
     */
    public static void sendToAll(Object message) {
        CHANNEL.send(message, PacketDistributor.ALL.noArg());
    }
}
