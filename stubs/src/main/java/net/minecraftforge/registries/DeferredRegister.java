// Stand-in für Minecraft/Forge, nicht das Spiel: nur was die Mod aufruft, schlicht nachgebaut.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.Identifier;
import net.minecraftforge.eventbus.api.bus.BusGroup;

/** Legt die Einträge erst an, wenn das Spiel registriert. */
public class DeferredRegister<T> {
    private final Map<Identifier, T> registry;
    private final String modid;
    private final List<Runnable> entries = new ArrayList<>();

    private DeferredRegister(Map<Identifier, T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    /**
     * Takes a plain map, not a Forge registry.
     */
    public static <T> DeferredRegister<T> create(Map<Identifier, T> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>();
        // Duplicate names overwrite here; Forge's DeferredRegister rejects them.
        entries.add(() -> {
            object.value = supplier.get();
            registry.put(Identifier.fromNamespaceAndPath(modid, name), object.value);
        });
        return object;
    }

    public void register(BusGroup busGroup) {
        entries.forEach(busGroup::onRegister);
    }
}
