// Stand-in für Minecraft/Forge, nicht das Spiel: nur was die Mod aufruft, schlicht nachgebaut.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

/** Wohin eine Nachricht geht; im Stand-in-Spiel gibt es genau einen Client in dieser JVM. */
public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>();

    /**
     * The target is ignored here, unlike Forge.
     */
    public PacketDistributor<T> with(T target) {
        return this;
    }

    public PacketDistributor<T> noArg() {
        return this;
    }
}
