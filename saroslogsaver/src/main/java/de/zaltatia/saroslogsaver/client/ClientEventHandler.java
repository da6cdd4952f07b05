/*
 * Draws client-side markers on every client tick. Each protected log gets a particle at its
 * centre. While the local player has a pending first selection point, particles also mark the
 * edges of the box from that point to the block under the crosshair. The two static collections
 * are filled elsewhere, by the network messages, and are only read here.
 */
package de.zaltatia.saroslogsaver.client;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.event.TickEvent;

public class ClientEventHandler {
    // Vom Server gemeldete geschützte Logs
    public static final Set<BlockPos> protectedBlocks = new HashSet<>();
    // ID: erster Auswahlpunkt des Spielers
    public static final Map<UUID, BlockPos> selectionPoints = new HashMap<>();

    public static void onClientTick(TickEvent.ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        // Before a world is joined there is nothing to draw into, and the player's UUID is needed
        // below.
        if (minecraft.level == null || minecraft.player == null) {
            return;
        }

        // Geschützte Logs hervorheben
        for (BlockPos pos : protectedBlocks) {
            spawnParticle(minecraft.level, ParticleTypes.HAPPY_VILLAGER, pos);
        }

        // Live-Vorschau: Kanten des Bereichs vom ersten Punkt bis zum anvisierten Block
        BlockPos firstPos = selectionPoints.get(minecraft.player.getUUID());
        if (firstPos != null) {
            // With no block targeted, the box collapses to the first point and gives a single
            // marker.
            BlockPos secondPos = minecraft.hitResult instanceof BlockHitResult hit ? hit.getBlockPos() : firstPos;
            int minX = Math.min(firstPos.getX(), secondPos.getX());
            int minY = Math.min(firstPos.getY(), secondPos.getY());
            int minZ = Math.min(firstPos.getZ(), secondPos.getZ());
            int maxX = Math.max(firstPos.getX(), secondPos.getX());
            int maxY = Math.max(firstPos.getY(), secondPos.getY());
            int maxZ = Math.max(firstPos.getZ(), secondPos.getZ());

            for (int x = minX; x <= maxX; x++) {
                for (int y = minY; y <= maxY; y++) {
                    for (int z = minZ; z <= maxZ; z++) {
                        // Eine Kante liegt auf mindestens zwei Seiten des Bereichs
                        int sides = (x == minX || x == maxX ? 1 : 0) + (y == minY || y == maxY ? 1 : 0) + (z == minZ || z == maxZ ? 1 : 0);
                        // Blocks on two or three boundary planes lie on an edge or a corner. In a
                        // flat 4x1x3 box every block touches the y planes, so only the two inner
                        // ones (x 1..2, z 1) are skipped, leaving 10 of 12.
                        if (sides >= 2) {
                            spawnParticle(minecraft.level, ParticleTypes.END_ROD, new BlockPos(x, y, z));
                        }
                    }
                }
            }
        }
    }

    private static void spawnParticle(ClientLevel level, SimpleParticleType type, BlockPos pos) {
        // Adding 0.5 centres the particle in the block, and the zero speeds give it no motion.
        level.addParticle(type, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, 0, 0, 0);
    }
}
