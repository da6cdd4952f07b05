// Stand-in für Minecraft/Forge, nicht das Spiel: nur was die Mod aufruft, schlicht nachgebaut.
package net.minecraftforge.event.network;

public class CustomPayloadEvent {
    /**
     * Empty here; Forge's context gives the sender and a handled flag.
     */
    public static class Context {
    }
}
