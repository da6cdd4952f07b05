// Stand-in für Minecraft/Forge, nicht das Spiel: nur was die Mod aufruft, schlicht nachgebaut.
package net.minecraft.world.level.storage;

/** Ein Pfad im Ordner der Welt; ROOT ist der Weltordner selbst. */
public class LevelResource {
    public static final LevelResource ROOT = new LevelResource(".");
    private final String id;

    private LevelResource(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
