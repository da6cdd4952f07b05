/*
 * Keeps one on/off flag per block position for a single data folder, held in a map and stored as a
 * flat JSON object in blockStates.json. The constructor creates the folder and loads the file, or
 * writes an empty one if none exists. toggleBlockState changes one entry, rewrites the whole file
 * and passes the new state to NetworkHandler.sendToAll.
 */
package de.zaltatia.saroslogsaver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import de.zaltatia.saroslogsaver.network.NetworkHandler;
import de.zaltatia.saroslogsaver.network.ProtectedBlocksMessage;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;

public class BlockStateHandler {
    private final File dataFile;
    /**
     * Keys are BlockPos.toShortString() values such as "12, 64, -3", which
     * SarosLogSaverMod.onPlayerLoggedIn splits on ", ". Entries that are switched off stay in the
     * map as false.
     */
    private final Map<String, Boolean> blockStates = new HashMap<>();

    public BlockStateHandler(File dataFolder) {
        if (!dataFolder.exists()) {
            dataFolder.mkdirs();
        }
        this.dataFile = new File(dataFolder, "blockStates.json");
        System.out.println("BlockStateHandler initialisiert mit Datei: " + this.dataFile.getAbsolutePath());
        loadBlockStates();
    }

    public void loadBlockStates() {
        if (dataFile.exists()) {
            try (FileReader reader = new FileReader(dataFile)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                // Each value must be a JSON boolean. Loaded entries are put on top of what the map
                // already holds, so a second call merges rather than replaces.
                json.entrySet().forEach(entry -> 
                    blockStates.put(entry.getKey(), entry.getValue().getAsBoolean()));
                System.out.println("Blockzustände geladen: " + blockStates.size() + " Einträge");
            } catch (IOException | JsonSyntaxException | IllegalStateException e) {
                System.err.println("Fehler beim Laden der Blockzustände: " + e.getMessage());
                e.printStackTrace();
                // Defekte Datei beiseitelegen, damit das nächste Speichern sie nicht überschreibt
                dataFile.renameTo(new File(dataFile.getPath() + ".defekt"));
            }
        } else {
            System.out.println("Keine Blockzustandsdatei gefunden. Erstelle neue Datei.");
            // With an empty map this writes "{}", so the file exists from the first start on.
            saveBlockStates();
        }
    }

    public void saveBlockStates() {
        JsonObject json = new JsonObject();
        blockStates.forEach((key, value) -> json.add(key, new JsonPrimitive(value)));
        try (FileWriter writer = new FileWriter(dataFile)) {
            writer.write(json.toString());
            System.out.println("Blockzustände gespeichert: " + blockStates.size() + " Einträge");
        } catch (IOException e) {
            System.err.println("Fehler beim Speichern der Blockzustände: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public boolean isBlockOn(BlockPos pos) {
        String key = pos.toShortString();
        // A position that was never toggled counts as unprotected.
        boolean result = blockStates.getOrDefault(key, false);
        System.out.println("Prüfe Block bei " + key + ": " + (result ? "geschützt" : "nicht geschützt"));
        return result;
    }

    public Map<String, Boolean> getProtectedBlocks() {
        // Returns a copy, so the caller's changes never reach this map. The copy also holds
        // entries set to false.
        return new HashMap<>(blockStates);
    }

    public void toggleBlockState(BlockPos pos) {
        String key = pos.toShortString();
        boolean currentState = blockStates.getOrDefault(key, false);
        boolean newState = !currentState;
        blockStates.put(key, newState);
        System.out.println("Block bei " + key + " geändert: " + 
            (currentState ? "geschützt" : "nicht geschützt") + " -> " +
            (newState ? "geschützt" : "nicht geschützt"));
        // Every toggle saves, so an area of n logs rewrites the file n times.
        saveBlockStates();
        
        //Das geänderte Log an alle Clients senden
        NetworkHandler.sendToAll(new ProtectedBlocksMessage(pos, newState));
    }
}
