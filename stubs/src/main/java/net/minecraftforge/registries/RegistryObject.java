// Stand-in für Minecraft/Forge, nicht das Spiel: nur was die Mod aufruft, schlicht nachgebaut.
package net.minecraftforge.registries;

import java.util.function.Supplier;

/** Hält den Eintrag, sobald das Spiel die Registrierung ausgeführt hat. */
public class RegistryObject<T> implements Supplier<T> {
    T value;

    @Override
    public T get() {
        // Null before registration here; Forge throws when the value is absent.
        return value;
    }
}
