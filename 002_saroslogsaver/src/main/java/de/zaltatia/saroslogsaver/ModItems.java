/*
 * Registers the mod's items through a Forge deferred register under the saroslogsaver namespace.
 * The log saver item is built by its supplier only when the registry event fires, not when this
 * class loads.
 */
package de.zaltatia.saroslogsaver;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    // Erstellt das Register für Items
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "saroslogsaver");
    
    // Erstellt das Logsaver-Item
    public static final RegistryObject<Item> LOG_SAVER_ITEM = ITEMS.register("logsaveritem", 
            () -> new LogsaverItem(new Item.Properties()));
    
    // Registriert die Items zum Mod-Event-Bus
    public static void register(IEventBus eventBus) {
        // Must be called with the mod event bus during mod construction, as SarosLogSaverModImpl
        // does, or the deferred entries never reach the registry.
        ITEMS.register(eventBus);
    }
}
