// Stand-in für Minecraft/Forge, nicht das Spiel: nur was die Mod aufruft, schlicht nachgebaut.
package net.minecraft.resources;

import java.util.HashMap;
import java.util.Map;

/** Schlüssel werden wie im Spiel nur einmal angelegt, daher vergleicht == sie richtig. */
public final class ResourceKey<T> {
    private static final Map<String, ResourceKey<?>> KEYS = new HashMap<>();
    private final Identifier identifier;

    private ResourceKey(Identifier identifier) {
        this.identifier = identifier;
    }

    public static <T> ResourceKey<T> createRegistryKey(Identifier identifier) {
        return intern("root/" + identifier, identifier);
    }

    public static <T> ResourceKey<T> create(ResourceKey<?> registry, Identifier identifier) {
        return intern(registry.identifier + "/" + identifier, identifier);
    }

    @SuppressWarnings("unchecked")
    private static <T> ResourceKey<T> intern(String name, Identifier identifier) {
        return (ResourceKey<T>) KEYS.computeIfAbsent(name, n -> new ResourceKey<>(identifier));
    }

    public Identifier identifier() {
        return identifier;
    }
}
