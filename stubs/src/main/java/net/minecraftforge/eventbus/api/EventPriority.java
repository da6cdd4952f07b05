// Stand-in für Minecraft/Forge, nicht das Spiel: nur was die Mod aufruft, schlicht nachgebaut.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    /**
     * Only HIGHEST here; Forge also has lower priorities.
     */
    HIGHEST
}
