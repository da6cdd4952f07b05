// Stand-in für Minecraft/Forge, nicht das Spiel: nur was die Mod aufruft, schlicht nachgebaut.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, PASS
}
