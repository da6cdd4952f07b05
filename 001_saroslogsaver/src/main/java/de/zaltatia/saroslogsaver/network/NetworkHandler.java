package de.zaltatia.saroslogsaver.network;

import net.minecraft.server.level.ServerPlayer;

/**
 * Networking entry points; currently all no-ops.
 */
public class NetworkHandler {

    /**
     * Both send methods below drop the message, so nothing reaches any client yet.
     */
    public static void registerMessages() {
    }

    public static void sendToPlayer(Object message, ServerPlayer player) {
    }

    public static void sendToAll(Object message) {
    }
}
