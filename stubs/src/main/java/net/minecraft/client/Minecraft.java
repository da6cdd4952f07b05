// Stand-in für Minecraft/Forge, nicht das Spiel: nur was die Mod aufruft, schlicht nachgebaut.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.HitResult;

/** Der Client in dieser JVM: seine Dimension, sein Spieler und was das Fadenkreuz trifft. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public ClientLevel level;
    public Player player;
    public HitResult hitResult;

    public static Minecraft getInstance() {
        return INSTANCE;
    }
}
