// Stand-in für Minecraft/Forge, nicht das Spiel: nur was die Mod aufruft, schlicht nachgebaut.
package net.minecraft.world.item;

public enum TooltipFlag {
    /**
     * Only NORMAL here; the game also has ADVANCED.
     */
    NORMAL
}
