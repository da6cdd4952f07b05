// Stand-in für Minecraft/Forge, nicht das Spiel: nur was die Mod aufruft, schlicht nachgebaut.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(UUID uuid) {
        super(uuid);
    }
}
