// Stand-in für Minecraft/Forge, nicht das Spiel: nur was die Mod aufruft, schlicht nachgebaut.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.bus.EventBus;

public class BuildCreativeModeTabContentsEvent {
    public static final EventBus<BuildCreativeModeTabContentsEvent> BUS = new EventBus<>();
    /** Die Items im Tab, in der Reihenfolge, in der sie kamen. */
    public final List<Item> entries = new ArrayList<>();
    private final ResourceKey<Object> tabKey;

    public BuildCreativeModeTabContentsEvent(ResourceKey<Object> tabKey) {
        this.tabKey = tabKey;
    }

    public ResourceKey<Object> getTabKey() {
        return tabKey;
    }

    /**
     * Duplicates are kept here; the game rejects adding an item twice.
     */
    public void accept(Supplier<? extends Item> item) {
        entries.add(item.get());
    }
}
