// Stand-in für Minecraft/Forge, nicht das Spiel: nur was die Mod aufruft, schlicht nachgebaut.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.LevelResource;

/** Ein Server in einem Ordner, seine Welt im Unterordner mit ihrem Namen, mit den drei Dimensionen des Spiels. */
public class MinecraftServer {
    private final Path serverDirectory;
    private final String levelName;
    private final List<ServerLevel> levels = new ArrayList<>();

    public MinecraftServer(Path serverDirectory, String levelName) {
        this.serverDirectory = serverDirectory;
        this.levelName = levelName;
        for (String dimension : List.of("overworld", "the_nether", "the_end")) {
            levels.add(new ServerLevel(this, ResourceKey.create(Registries.DIMENSION, Identifier.fromNamespaceAndPath("minecraft", dimension))));
        }
    }

    public Iterable<ServerLevel> getAllLevels() {
        return levels;
    }

    public Path getWorldPath(LevelResource resource) {
        return serverDirectory.resolve(levelName).resolve(resource.getId()).normalize();
    }
}
