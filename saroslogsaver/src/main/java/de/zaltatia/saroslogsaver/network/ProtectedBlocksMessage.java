/*
 * Carries a batch of block positions plus a flag that tells the receiver whether to add them to,
 * or remove them from, the client's protectedBlocks collection. On the wire the message is the
 * flag, then a VarInt count, then each position, and decode reads these back in that same order.
 */
package de.zaltatia.saroslogsaver.network;

import de.zaltatia.saroslogsaver.client.ClientEventHandler;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;

public class ProtectedBlocksMessage {
    private final List<BlockPos> positions;
    private final boolean isAdd;

    /**
     * Stores the given list itself rather than a copy.
     */
    public ProtectedBlocksMessage(List<BlockPos> positions, boolean isAdd) {
        this.positions = positions;
        this.isAdd = isAdd;
    }

    /**
     * Wraps one position in a new list so that single-block updates share the batch wire format.
     */
    public ProtectedBlocksMessage(BlockPos pos, boolean isAdd) {
        this.positions = new ArrayList<>();
        this.positions.add(pos);
        this.isAdd = isAdd;
    }

    public static ProtectedBlocksMessage decode(FriendlyByteBuf buffer) {
        boolean isAdd = buffer.readBoolean();
        int count = buffer.readVarInt();
        List<BlockPos> positions = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            positions.add(buffer.readBlockPos());
        }
        return new ProtectedBlocksMessage(positions, isAdd);
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeBoolean(isAdd);
        // Writing the count before the positions tells decode how many to read; an empty list
        // gives a count of 0 and no positions.
        buffer.writeVarInt(positions.size());
        for (BlockPos pos : positions) {
            buffer.writeBlockPos(pos);
        }
    }

    public void handle(Object ctx) {
        if (isAdd) {
            // A true flag adds every position; otherwise each listed position is removed.
            ClientEventHandler.protectedBlocks.addAll(positions);
        } else {
            ClientEventHandler.protectedBlocks.removeAll(positions);
        }
    }
}
