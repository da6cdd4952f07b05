// Stand-in für Minecraft/Forge, nicht das Spiel: nur was die Mod aufruft, schlicht nachgebaut.
package net.minecraft;

public enum ChatFormatting {
    BOLD, GOLD, UNDERLINE, YELLOW, GREEN, AQUA, RED
}
