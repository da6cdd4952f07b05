/*
 * Registers the mod's single item, a LogsaverItem, through a deferred register under the
 * saroslogsaver namespace.
 */
package de.zaltatia.saroslogsaver;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "saroslogsaver");

    /**
     * The ResourceKey given to setId repeats the namespace and the name "logsaveritem" used for
     * registration, so the two must change together.
     */
    public static final RegistryObject<Item> LOG_SAVER_ITEM =
            ITEMS.register("logsaveritem", () -> new LogsaverItem(
                new Item.Properties().setId(ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("saroslogsaver", "logsaveritem")))
        ));
}
