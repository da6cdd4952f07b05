/*
 * Keeps one BlockStateHandler per server dimension in a static map and ties the mod's lifecycle to
 * it. The constructor registers setup listeners on the mod bus and this instance on the Forge bus.
 * At server start a handler is created for every loaded level, each pointing at its own data
 * folder. World saves flush the matching handler, a player login sends the protected positions
 * from all handlers to that client, and getBlockStateHandler hands handlers to other classes.
 * Until the server-starting event has run, the map is empty and every lookup returns null.
 */
package de.zaltatia.saroslogsaver;

import de.zaltatia.saroslogsaver.network.NetworkHandler;
import de.zaltatia.saroslogsaver.network.ProtectedBlocksMessage;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

class SarosLogSaverModImpl {
    /**
     * Shared by all instances and read by the static lookup; keyed by dimension, so each dimension
     * holds at most one handler.
     */
    private static final Map<ResourceKey<Level>, BlockStateHandler> dimensionHandlers = new HashMap<>();
    /**
     * Set on server start; in this class it is read only right afterwards, to list the server's
     * levels.
     */
    private static MinecraftServer server;

    public SarosLogSaverModImpl(IEventBus modBus) {
        modBus.addListener(this::setup);
        modBus.addListener(this::commonSetup);
        modBus.addListener(this::addCreative);

        // Register items
        ModItems.register(modBus);

        // Register events
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * Called for each creative tab being built; only the tools and utilities tab receives the log
     * saver item.
     */
    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
            event.accept(ModItems.LOG_SAVER_ITEM);
        }
    }

    private void setup(final FMLClientSetupEvent event) {
        // Client-specific setup
    }

    /**
     * Message types are registered during common setup, which comes before the server-start and
     * login handlers below can run.
     */
    private void commonSetup(final FMLCommonSetupEvent event) {
        // Register network messages
        NetworkHandler.registerMessages();
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        server = event.getServer();

        // Initialize the handler for each dimension
        for (ServerLevel world : server.getAllLevels()) {
            // Only levels loaded at this point get a handler; a level added later has none, and
            // lookups for it return null.
            initHandlerForDimension(world);
        }
    }

    /**
     * Builds the storage folder for one level and stores a new handler for it. Example: the nether
     * of a world rooted at W stores its data under W/DIM-1/data/saroslogsaver.
     */
    private void initHandlerForDimension(ServerLevel world) {
        ResourceKey<Level> dimension = world.dimension();
        ResourceLocation dimensionId = dimension.location();

        // Determine the correct folder for the dimension
        Path worldFolder;
        if (dimension == Level.OVERWORLD) {
            // Overworld uses the world's main folder
            worldFolder = world.getServer().getWorldPath(LevelResource.ROOT);
        } else {
            // Other dimensions use subfolder DIM[ID]
            String dimFolder;
            // The vanilla nether and end use DIM-1 and DIM1; any other dimension id, e.g. foo:bar,
            // becomes DIM_foo_bar, with the colon replaced so the name is a single folder.
            if (dimensionId.toString().equals("minecraft:the_nether")) {
                dimFolder = "DIM-1";
            } else if (dimensionId.toString().equals("minecraft:the_end")) {
                dimFolder = "DIM1";
            } else {
                // For other dimensions (e.g., mods), use the full ID path
                dimFolder = "DIM_" + dimensionId.toString().replace(':', '_');
            }

            // Create the full path to the dimension folder
            Path worldDir = world.getServer().getWorldPath(LevelResource.ROOT);
            worldFolder = worldDir.resolve(dimFolder);
        }

        // Create the mod-specific folder under data
        Path modDataFolder = worldFolder.resolve("data").resolve("saroslogsaver");

        // Ensure that all directories exist
        try {
            // A failure here is only logged; the handler is still created with this path below.
            Files.createDirectories(modDataFolder);
        } catch (Exception e) {
            System.err.println("SarosLogSaver: Fehler beim Erstellen des Mod-Datenordners: " + e.getMessage());
        }

        // Create the BlockStateHandler with the correct storage path
        BlockStateHandler handler = new BlockStateHandler(modDataFolder.toFile());
        // put replaces any handler already stored for this dimension, for example if the server
        // starts again while this class stays loaded.
        dimensionHandlers.put(dimension, handler);

        System.out.println("SarosLogSaver: BlockStateHandler für Dimension " + dimensionId +
                           " initialisiert mit Folder: " + modDataFolder.toAbsolutePath());
    }

    @SubscribeEvent
    public void onWorldSave(net.minecraftforge.event.level.LevelEvent.Save event) {
        // Saves of client-side levels are ignored; only a ServerLevel can have a handler.
        if (event.getLevel() instanceof ServerLevel serverWorld) {
            ResourceKey<Level> dimension = serverWorld.dimension();
            BlockStateHandler handler = dimensionHandlers.get(dimension);

            // Levels created after server start have no handler, so their saves are skipped.
            if (handler != null) {
                handler.saveBlockStates();
            }
        }
    }

    @SubscribeEvent
    public void onPlayerLoggedIn(net.minecraftforge.event.entity.player.PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Create a list of all protected blocks across all dimensions
            List<BlockPos> protectedBlocks = new ArrayList<>();

            // Add the protected blocks from all dimensions
            for (Map.Entry<ResourceKey<Level>, BlockStateHandler> entry : dimensionHandlers.entrySet()) {
                BlockStateHandler handler = entry.getValue();

                // Get all protected blocks from this handler
                Map<String, Boolean> blockMap = handler.getProtectedBlocks();

                // Keys are split on ", ", so a key like "10, 64, -3" becomes BlockPos(10, 64, -3);
                // a key with a different number of parts or a non-integer part is skipped
                // silently.
                for (Map.Entry<String, Boolean> blockEntry : blockMap.entrySet()) {
                    // Only entries whose value is true are sent; entries holding false are left
                    // out of the list.
                    if (blockEntry.getValue()) {
                        // Extract coordinates from the key
                        String[] coords = blockEntry.getKey().split(", ");
                        if (coords.length == 3) {
                            try {
                                int x = Integer.parseInt(coords[0]);
                                int y = Integer.parseInt(coords[1]);
                                int z = Integer.parseInt(coords[2]);
                                protectedBlocks.add(new BlockPos(x, y, z));
                            } catch (NumberFormatException ignored) {
                            }
                        }
                    }
                }
            }

            // Synchronize protected blocks with the client
            if (!protectedBlocks.isEmpty()) {
                // When no position is protected, no message is sent at all.
                NetworkHandler.sendToPlayer(new ProtectedBlocksMessage(protectedBlocks, true), player);
            }
        }
    }

    /**
     * Returns null on the client and for any dimension without a handler, so callers such as the
     * log saver item and the axe listener must check for null.
     */
    public static BlockStateHandler getBlockStateHandler(Level world) {
        if (world.isClientSide()) {
            return null; // No handler needed on the client side.
        }

        ResourceKey<Level> dimension = world.dimension();
        return dimensionHandlers.get(dimension);
    }
}
