// Stand-in für Minecraft/Forge, nicht das Spiel: nur was die Mod aufruft, schlicht nachgebaut.
package net.minecraftforge.api.distmarker;

public enum Dist {
    /**
     * Only CLIENT here; Forge also has DEDICATED_SERVER.
     */
    CLIENT;

    public boolean isClient() {
        return this == CLIENT;
    }
}
