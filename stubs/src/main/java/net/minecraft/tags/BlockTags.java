// Stand-in für Minecraft/Forge, nicht das Spiel: nur was die Mod aufruft, schlicht nachgebaut.
package net.minecraft.tags;

public class BlockTags {
    /** Stämme und Holz, auch entrindete: oak_log, stripped_birch_log, oak_wood, ... */
    public static final TagKey LOGS = new TagKey(name -> name.endsWith("_log") || name.endsWith("_wood"));
}
