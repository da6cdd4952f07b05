/*
 * Tells clients that a player's selection point was set or cleared, keyed by that player's UUID in
 * the client's selectionPoints map.
 */
package de.zaltatia.saroslogsaver.network;

import de.zaltatia.saroslogsaver.client.ClientEventHandler;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;

public class SelectionPointMessage {
    private final UUID playerId;
    private final BlockPos pos;
    private final boolean isSet;

    public SelectionPointMessage(UUID playerId, BlockPos pos, boolean isSet) {
        this.playerId = playerId;
        this.pos = pos;
        this.isSet = isSet;
    }

    /**
     * Reads in the same order encode writes: UUID, flag, then a position only when the flag is
     * true.
     */
    public static SelectionPointMessage decode(FriendlyByteBuf buffer) {
        UUID playerId = buffer.readUUID();
        boolean isSet = buffer.readBoolean();
        // A cleared point carries no position on the wire, so it decodes as null.
        BlockPos pos = isSet ? buffer.readBlockPos() : null;
        return new SelectionPointMessage(playerId, pos, isSet);
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeUUID(playerId);
        buffer.writeBoolean(isSet);
        if (isSet && pos != null) {
            buffer.writeBlockPos(pos);
        }
    }

    public void handle(Object ctx) {
        if (isSet) {
            // put replaces any earlier point for this player, keeping at most one per UUID.
            ClientEventHandler.selectionPoints.put(playerId, pos);
        } else {
            ClientEventHandler.selectionPoints.remove(playerId);
        }
    }
}
