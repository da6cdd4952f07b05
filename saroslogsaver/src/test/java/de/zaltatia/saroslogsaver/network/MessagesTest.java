/*
 * Round-trips both network messages through one shared buffer, encoding, decoding and handling
 * each in turn. The final check of zero readable bytes shows that every decode read exactly what
 * its encode wrote. handle(null) updates ClientEventHandler's static collections, which the
 * assertions then read.
 */
package de.zaltatia.saroslogsaver.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.zaltatia.saroslogsaver.client.ClientEventHandler;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import org.junit.jupiter.api.Test;

class MessagesTest {
    private final ByteBuf bytes = Unpooled.buffer();
    private final FriendlyByteBuf buffer = new FriendlyByteBuf(bytes);

    @Test
    void messagesSurviveEncodeAndDecode() {
        // Negative values and 70000, which needs more than 16 bits, check that each coordinate
        // survives intact.
        BlockPos first = new BlockPos(-1, 300, 70000);
        BlockPos second = new BlockPos(2, -64, 3);
        ClientEventHandler.protectedBlocks.clear();
        new ProtectedBlocksMessage(List.of(first, second), true).encode(buffer);
        ProtectedBlocksMessage.decode(buffer).handle(null);
        // A false flag removes first, leaving only second.
        new ProtectedBlocksMessage(first, false).encode(buffer);
        ProtectedBlocksMessage.decode(buffer).handle(null);
        assertEquals(Set.of(second), ClientEventHandler.protectedBlocks);

        UUID playerId = UUID.randomUUID();
        ClientEventHandler.selectionPoints.clear();
        new SelectionPointMessage(playerId, first, true).encode(buffer);
        SelectionPointMessage.decode(buffer).handle(null);
        assertEquals(Map.of(playerId, first), ClientEventHandler.selectionPoints);
        // A null position with false clears the player's point.
        new SelectionPointMessage(playerId, null, false).encode(buffer);
        SelectionPointMessage.decode(buffer).handle(null);
        assertTrue(ClientEventHandler.selectionPoints.isEmpty());
        assertEquals(0, bytes.readableBytes());
    }
}
