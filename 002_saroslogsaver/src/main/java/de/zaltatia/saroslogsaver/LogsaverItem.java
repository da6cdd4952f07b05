package de.zaltatia.saroslogsaver;

import de.zaltatia.saroslogsaver.network.NetworkHandler;
import de.zaltatia.saroslogsaver.network.SelectionPointMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Marks log blocks as protected in the handler for the clicked block's dimension. A plain click
 * toggles one block. A shift-click, or any click while a first point is pending, runs the
 * two-point area selection.
 */
public class LogsaverItem extends Item {

    // Speichert die ersten vom Spieler ausgewählten Punkte für eine Fläche. 
    // Die Map verknüpft die UUID des Spielers mit der Position des ersten Klicks. 
    private static final Map<UUID, BlockPos> firstSelectionPoints = new HashMap<>();

    // Größter Bereich in Blöcken, der auf einmal durchsucht wird
    private static final int MAX_AREA_BLOCKS = 32768;

    public LogsaverItem(Properties properties) {
        super(properties);
    }    
    
    // Fügt die Beschreibung im Inventar und auf der Hotbar hinzu
    @Override
    public void appendHoverText(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flag) {
        // Hauptbeschreibung
        tooltip.add(Component.translatable("tooltip.saroslogsaver.title").withStyle(ChatFormatting.BOLD, ChatFormatting.GOLD));
        tooltip.add(Component.translatable("tooltip.saroslogsaver.description"));
        tooltip.add(Component.literal(""));
        
        // Benutzungsanleitung
        tooltip.add(Component.translatable("tooltip.saroslogsaver.usage_title").withStyle(ChatFormatting.UNDERLINE, ChatFormatting.YELLOW));
        tooltip.add(Component.translatable("tooltip.saroslogsaver.usage_1"));
        tooltip.add(Component.translatable("tooltip.saroslogsaver.usage_2"));
        tooltip.add(Component.literal(""));
        
        // Funktionen
        tooltip.add(Component.translatable("tooltip.saroslogsaver.features_title").withStyle(ChatFormatting.UNDERLINE, ChatFormatting.YELLOW));
        tooltip.add(Component.translatable("tooltip.saroslogsaver.highlight").withStyle(ChatFormatting.GREEN));
        tooltip.add(Component.translatable("tooltip.saroslogsaver.area_selection").withStyle(ChatFormatting.GOLD));
        tooltip.add(Component.translatable("tooltip.saroslogsaver.live_preview").withStyle(ChatFormatting.AQUA));
    }
    
    /**
     * Runs only on the server. Any click on a log returns SUCCESS, even when no handler exists.
     * Other blocks get PASS so normal item use goes on.
     */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level world = context.getLevel();
        Player player = context.getPlayer();
        BlockPos pos = context.getClickedPos();
        
        // Wenn nicht auf dem Server oder kein Spieler, ignorieren
        if (world.isClientSide() || player == null) {
            // All selection state lives on the server in the static map and handler, so the client
            // does nothing here.
            return InteractionResult.PASS;
        }
        
        // Prüft, ob auf einen Log-Block geklickt wurde
        if (world.getBlockState(pos).is(BlockTags.LOGS)) {
            BlockStateHandler blockStateHandler = SarosLogSaverMod.getBlockStateHandler(world);
            if (blockStateHandler != null) {
                 UUID playerId = player.getUUID();
                 boolean hasSelectionPoint = firstSelectionPoints.containsKey(playerId);
                 
                 // Once a first point is stored, the next log click always completes the area,
                 // with or without shift. Shift on that click only picks protect or unprotect.
                 if (hasSelectionPoint || player.isShiftKeyDown()) {
                     // Bereichsmodus aktiv (entweder erster Punkt gesetzt oder Shift gedrückt)
                     handleSelectionMode(world, player, pos, blockStateHandler);
                 } else {
                     // Einzelblock markieren/entmarkieren
                     boolean isOn = blockStateHandler.isBlockOn(pos);                        
                     // The state is read before toggling, so the message shows the new state: a
                     // block that was on is now off.
                     blockStateHandler.toggleBlockState(pos);
                     
                     // Nachrichten für den Einzelblock-Modus werden nur angezeigt, wenn kein Bereichsmodus aktiv ist
                     if (isOn) {
                         player.sendSystemMessage(Component.translatable("message.saroslogsaver.protection_off")
                             .withStyle(ChatFormatting.RED));
                     } else {
                         player.sendSystemMessage(Component.translatable("message.saroslogsaver.protection_on")
                             .withStyle(ChatFormatting.GREEN));
                     }
                 }
            } else {
                player.sendSystemMessage(Component.translatable("message.saroslogsaver.not_initialized")
                    .withStyle(ChatFormatting.YELLOW));
                System.out.println("SarosLogSaver: BlockStateHandler für Dimension " + 
                    world.dimension().location() + " ist nicht initialisiert!");
            }
            
            return InteractionResult.SUCCESS;
        }
        
        return InteractionResult.PASS;
    }
    
    // Verarbeitet die Bereichsauswahl mit zwei Punkten
    // Wird aufgerufen, um zu prüfen, ob ein Spieler den ersten oder zweiten Punkt für eine Bereichsauswahl setzt. 
    // Beim ersten Klick wird der Punkt in der `firstSelectionPoints`-Map gespeichert. 
    // Beim zweiten Klick wird der Bereich geschützt (mit Shift: freigegeben) und der erste Punkt aus der Map entfernt.
    private void handleSelectionMode(Level world, Player player, BlockPos pos, BlockStateHandler blockStateHandler) {
        UUID playerId = player.getUUID();
        
        // A pending first point stays until this player's next log click. Entries are keyed only
        // by player UUID.
        if (firstSelectionPoints.containsKey(playerId)) {
            // Zweiter Punkt wurde ausgewählt, Bereich bearbeiten
            BlockPos firstPos = firstSelectionPoints.get(playerId);
            // The point is removed before the size check, so an oversized area also discards it
            // and the player starts over.
            firstSelectionPoints.remove(playerId);
            
            // Auswahlpunkte Live (erster Punkt) entfernen
            NetworkHandler.sendToAll(new SelectionPointMessage(playerId, null, false));

            // Zu große Bereiche nicht durchsuchen, sonst hängt der Server beim Laden der Blöcke
            long volume = (long) (Math.abs(pos.getX() - firstPos.getX()) + 1) * (Math.abs(pos.getY() - firstPos.getY()) + 1) * (Math.abs(pos.getZ() - firstPos.getZ()) + 1);
            // Each side counts both corners. Corners (0,0,0) and (31,31,31) give 32*32*32 = 32768,
            // which is allowed. One more block along any axis is rejected. The first factor is
            // cast to long, so the product is computed in long.
            if (volume > MAX_AREA_BLOCKS) {
                // The limit is passed as the argument of the translated message.
                player.sendSystemMessage(Component.translatable("message.saroslogsaver.area_too_large", MAX_AREA_BLOCKS)
                    .withStyle(ChatFormatting.RED));
                return;
            }
            
            // Bereich zwischen den Punkten holen
            List<BlockPos> logsToProcess = findLogsBetween(world, firstPos, pos);
            
            int processedCount = 0;
            // Shift is read on the second click; its state on the first click does not matter.
            boolean unprotectMode = player.isShiftKeyDown();

            for (BlockPos logPos : logsToProcess) {
                boolean isProtected = blockStateHandler.isBlockOn(logPos);
                
                // Only blocks not yet in the target state are toggled, so processedCount counts
                // real changes, not all logs found.
                if ((unprotectMode && isProtected) || (!unprotectMode && !isProtected)) {
                    blockStateHandler.toggleBlockState(logPos);
                    processedCount++;
                }
            }
            
            // Nachricht basierend auf dem Modus
            if (unprotectMode) {
                player.sendSystemMessage(Component.translatable("message.saroslogsaver.area_unprotected", processedCount)
                    .withStyle(ChatFormatting.RED));
            } else {
                player.sendSystemMessage(Component.translatable("message.saroslogsaver.area_protected", processedCount)
                    .withStyle(ChatFormatting.GREEN));
            }
        } else {
            // Erster Punkt für die Auswahl merken
            firstSelectionPoints.put(playerId, pos);
            // The broadcast below carries the point with true. The second click broadcasts null
            // with false to clear it.
            player.sendSystemMessage(Component.translatable("message.saroslogsaver.first_point_selected").withStyle(ChatFormatting.YELLOW));
            
            // Senden des ersten Auswahlpunkts an alle Spieler
            NetworkHandler.sendToAll(new SelectionPointMessage(playerId, pos, true));
        }
    }
    
    // Diese Methode durchsucht einen 3D-Bereich zwischen zwei Eckpunkten nach Log-Blöcken. 
    // Sie iteriert durch alle Koordinaten innerhalb der beiden Punkte. 
    // Wenn ein Block die Eigenschaft `BlockTags.LOGS` hat, wird seine Position zur Liste der gefundenen Blöcke hinzugefügt.
    private List<BlockPos> findLogsBetween(Level world, BlockPos pos1, BlockPos pos2) {
        // Corners may come in any order, and both bounds are inclusive. Every position is read
        // with getBlockState, so callers must limit the volume first. The list is empty if no log
        // is found.
        List<BlockPos> logs = new ArrayList<>();
        
        int minX = Math.min(pos1.getX(), pos2.getX());
        int minY = Math.min(pos1.getY(), pos2.getY());
        int minZ = Math.min(pos1.getZ(), pos2.getZ());
        int maxX = Math.max(pos1.getX(), pos2.getX());
        int maxY = Math.max(pos1.getY(), pos2.getY());
        int maxZ = Math.max(pos1.getZ(), pos2.getZ());
        
        // Durchsucht alle Blöcke im Bereich x,y,z ab Start bis Ende
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    BlockPos currentPos = new BlockPos(x, y, z);
                    BlockState state = world.getBlockState(currentPos);
                    
                    // Only blocks tagged as logs are collected; other blocks in the area are not
                    // touched.
                    if (state.is(BlockTags.LOGS)) {
                        logs.add(currentPos.immutable());
                    }
                }
            }
        }
        
        return logs;
    }
}
