/*
 * Forge entry point that wires up registration and events and owns one BlockStateHandler per
 * server dimension. At server start a handler is created for each loaded level, with its JSON file
 * under that dimension's folder. World saves flush the matching handler, and on login a player
 * receives the protected positions of all dimensions in one message. Other classes reach a handler
 * only through getBlockStateHandler.
 */
package de.zaltatia.saroslogsaver;

import de.zaltatia.saroslogsaver.client.ClientEventHandler;
import de.zaltatia.saroslogsaver.network.NetworkHandler;
import de.zaltatia.saroslogsaver.network.ProtectedBlocksMessage;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod("saroslogsaver")
public class SarosLogSaverMod {
    /**
     * Filled in onServerStarting. A later server start replaces each dimension's handler with one
     * loaded from the new world's folder.
     */
    private static final Map<ResourceKey<Level>, BlockStateHandler> dimensionHandlers = new HashMap<>();
    private static MinecraftServer server;

    public SarosLogSaverMod(FMLJavaModLoadingContext context) {
        // Items attach to the mod bus group through ITEMS, while the other listeners use each
        // event type's own BUS.
        BusGroup modBusGroup = context.getModBusGroup();

        //Item Registrierung ("ModBus" Event)
        ModItems.ITEMS.register(modBusGroup);

        //Netzwerk-Nachrichten registrieren
        NetworkHandler.registerMessages();

        //Rest Event Registrierung
        BuildCreativeModeTabContentsEvent.BUS.addListener(SarosLogSaverMod::addCreative);
        // Until this runs, getBlockStateHandler returns null and LogsaverItem shows its
        // not-initialized message.
        ServerStartingEvent.BUS.addListener(SarosLogSaverMod::onServerStarting);
        LevelEvent.Save.BUS.addListener(SarosLogSaverMod::onWorldSave);
        PlayerEvent.PlayerLoggedInEvent.BUS.addListener(SarosLogSaverMod::onPlayerLoggedIn);
        PlayerInteractEvent.RightClickBlock.BUS.addListener(AxeListener::onRightClickBlock);
        
        // Registrera Klient-spezifische Events
        if (FMLEnvironment.dist.isClient()) {
            // Registered only on a client distribution, so a dedicated server never registers the
            // client tick listener.
            TickEvent.ClientTickEvent.Post.BUS.addListener(ClientEventHandler::onClientTick);
        }
    }

    private static void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Adds the item only to the tools and utilities tab.
        if (event.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
            event.accept(ModItems.LOG_SAVER_ITEM);
        }
    }

    /**
     * Stores the server and creates a handler for every level it has loaded at this point.
     */
    private static void onServerStarting(ServerStartingEvent event) {
        server = event.getServer();
        for (ServerLevel world : server.getAllLevels()) {
            initHandlerForDimension(world);
        }
    }

    private static void initHandlerForDimension(ServerLevel world) {
        ResourceKey<Level> dimension = world.dimension();
        Identifier dimensionId = dimension.identifier();
        
        Path worldFolder;
        // Overworld data goes to <world>/data/saroslogsaver, the nether to
        // <world>/DIM-1/data/saroslogsaver and the end to <world>/DIM1/data/saroslogsaver.
        if (dimension == Level.OVERWORLD) {
            // Overworld Pfad ist der Root Ordner der Welt
            worldFolder = world.getServer().getWorldPath(LevelResource.ROOT);
        } else {
            // Andere Dimension Pfad, z.B. saves/DIM-1 für Nether, DIM1 für End
            String dimFolder;
            // Any other id becomes a folder name with ':' replaced by '_', so "example:sky" gives
            // DIM_example_sky.
            if (dimensionId.toString().equals("minecraft:the_nether")) {
                dimFolder = "DIM-1";
            } else if (dimensionId.toString().equals("minecraft:the_end")) {
                dimFolder = "DIM1";
            } else {
                // Andere Dimensionen bekommen einen eigenen Ordner
                dimFolder = "DIM_" + dimensionId.toString().replace(':', '_');
            }
            
            // Pfad: <Weltordner>/<Dimensionsordner>/data/
            worldFolder = world.getServer().getWorldPath(LevelResource.ROOT).resolve(dimFolder);
        }
        
        // Data Ordner hinzufügen
        Path dataFolder = worldFolder.resolve("data");
        Path modDataFolder = dataFolder.resolve("saroslogsaver");
        
        try {
            // A failure here is only logged. BlockStateHandler's constructor tries mkdirs again,
            // and failed file writes are logged there.
            Files.createDirectories(modDataFolder);
        } catch (Exception e) {
            System.err.println("SarosLogSaver: Error creating data folder: " + e.getMessage());
        }
        
        dimensionHandlers.put(dimension, new BlockStateHandler(modDataFolder.toFile()));
    }

    private static void onWorldSave(LevelEvent.Save event) {
        // Client levels and dimensions without a handler are skipped.
        if (event.getLevel() instanceof ServerLevel world) {
            BlockStateHandler handler = dimensionHandlers.get(world.dimension());
            if (handler != null) {
                handler.saveBlockStates();
            }
        }
    }

    private static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Bearbeite alle geschützten Blöcke in allen Dimensionen
            List<BlockPos> protectedBlocks = new ArrayList<>();
            
            // Positions from every dimension go into one list with no dimension attached.
            for (Map.Entry<ResourceKey<Level>, BlockStateHandler> entry : dimensionHandlers.entrySet()) {
                BlockStateHandler handler = entry.getValue();
                Map<String, Boolean> blocks = handler.getProtectedBlocks();
                
                for (Map.Entry<String, Boolean> blockEntry : blocks.entrySet()) {
                    // False entries are switched-off logs and are not sent.
                    if (blockEntry.getValue()) {
                        // Parse BlockPos von String
                        String[] coords = blockEntry.getKey().split(", ");
                        if (coords.length == 3) {
                            try {
                                // "12, 70, -5" splits into three parts and becomes (12, 70, -5).
                                // Keys with another number of parts or a non-numeric part are
                                // skipped.
                                int x = Integer.parseInt(coords[0]);
                                int y = Integer.parseInt(coords[1]);
                                int z = Integer.parseInt(coords[2]);
                                protectedBlocks.add(new BlockPos(x, y, z));
                            } catch (NumberFormatException e) {
                                // Falsche Daten im Format überspringen
                            }
                        }
                    }
                }
            }
            
            // Sende alle geschützten Blöcke an den Spieler
            if (!protectedBlocks.isEmpty()) {
                // Nothing is sent when no position is protected.
                NetworkHandler.sendToPlayer(new ProtectedBlocksMessage(protectedBlocks, true), player);
            }
        }
    }

    public static BlockStateHandler getBlockStateHandler(Level world) {
        // Returns null on the client, and also for a dimension that has no handler yet.
        if (world.isClientSide()) {
            return null;
        }
        return dimensionHandlers.get(world.dimension());
    }
}
