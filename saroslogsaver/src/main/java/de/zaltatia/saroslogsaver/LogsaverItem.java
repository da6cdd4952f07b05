/*
 * Implements the item that marks log blocks as protected, either one at a time or across a box
 * between two clicked corners. On the server, a click on a block in the logs tag either toggles
 * that position through the dimension's BlockStateHandler or drives a two-click selection. The
 * selection's first corner is kept per player until the next click. Closing a selection scans the
 * box and toggles only logs not yet in the target state, while SelectionPointMessage broadcasts
 * the start and end of each pending selection.
 */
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
 * firstSelectionPoints is static and keyed by player UUID, so a pending corner is shared by all
 * instances of the item and exists only between the two clicks of a selection. MAX_AREA_BLOCKS (32
 * × 32 × 32) caps the box size counted over all positions, not only logs.
 */
public class LogsaverItem extends Item {
    // ID: BlockPos
    private static final Map<UUID, BlockPos> firstSelectionPoints = new HashMap<>();
    // Größter Bereich in Blöcken, der auf einmal durchsucht wird
    private static final int MAX_AREA_BLOCKS = 32768;

    public LogsaverItem(Properties properties) {
        super(properties);
    }

    /**
     * Builds the tooltip from translation keys in a fixed order: title, description, a usage
     * section and a features section, with empty literal lines as spacers.
     */
    @Override
    public void appendHoverText(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("tooltip.saroslogsaver.title").withStyle(ChatFormatting.BOLD, ChatFormatting.GOLD));
        tooltip.add(Component.translatable("tooltip.saroslogsaver.description"));
        tooltip.add(Component.literal(""));

        tooltip.add(Component.translatable("tooltip.saroslogsaver.usage_title").withStyle(ChatFormatting.UNDERLINE, ChatFormatting.YELLOW));
        tooltip.add(Component.translatable("tooltip.saroslogsaver.usage_1"));
        tooltip.add(Component.translatable("tooltip.saroslogsaver.usage_2"));

        tooltip.add(Component.literal(""));
        tooltip.add(Component.translatable("tooltip.saroslogsaver.features_title").withStyle(ChatFormatting.UNDERLINE, ChatFormatting.YELLOW));
        tooltip.add(Component.translatable("tooltip.saroslogsaver.highlight").withStyle(ChatFormatting.GREEN));
        tooltip.add(Component.translatable("tooltip.saroslogsaver.area_selection").withStyle(ChatFormatting.GOLD));
        tooltip.add(Component.translatable("tooltip.saroslogsaver.live_preview").withStyle(ChatFormatting.AQUA));
    }

    /**
     * Acts only on server-side clicks by a player on a block in the logs tag. Everything else,
     * including every client-side call, returns PASS.
     */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level world = context.getLevel();
        Player player = context.getPlayer();
        BlockPos pos = context.getClickedPos();

        if (!world.isClientSide() && player != null && world.getBlockState(pos).is(BlockTags.LOGS)) {
            BlockStateHandler blockStateHandler = SarosLogSaverMod.getBlockStateHandler(world);
            if (blockStateHandler == null) {
                player.sendSystemMessage(Component.translatable("message.saroslogsaver.not_initialized").withStyle(ChatFormatting.YELLOW));
                System.out.println("SarosLogSaver: BlockStateHandler für Dimension " + world.dimension().identifier() + " ist nicht initialisiert!");
                // Returns SUCCESS even without a handler, so the click counts as handled and the
                // player only sees the warning.
                return InteractionResult.SUCCESS;
            }

            UUID playerId = player.getUUID();
            boolean hasSelectionPoint = firstSelectionPoints.containsKey(playerId);
            
            // Normal-Modus: Wenn kein Startpunkt gesetzt ist und nicht Shift gehalten wird
            if (!hasSelectionPoint && !player.isShiftKeyDown()) {
                // The state is read before the toggle so the message describes the change: a log
                // that was protected gets protection_off.
                boolean isOn = blockStateHandler.isBlockOn(pos);
                blockStateHandler.toggleBlockState(pos);

                if (isOn) {
                    player.sendSystemMessage(Component.translatable("message.saroslogsaver.protection_off").withStyle(ChatFormatting.RED));
                } else {
                    player.sendSystemMessage(Component.translatable("message.saroslogsaver.protection_on").withStyle(ChatFormatting.GREEN));
                }
            } else {
                // Reached when a corner is pending or the player is sneaking. Sneaking without a
                // pending corner starts a selection, and any click with one pending closes it.
                handleSelectionMode(world, player, pos, blockStateHandler);
            }
            
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    /**
     * The first call for a player stores the clicked position as a corner. The next call uses that
     * corner and the new position as opposite corners of the box.
     */
    private void handleSelectionMode(Level world, Player player, BlockPos pos, BlockStateHandler blockStateHandler) {
        UUID playerId = player.getUUID();
        
        // Auswahlbereich-Modus
        if (!firstSelectionPoints.containsKey(playerId)) {
            // Ersten Punkt setzen
            firstSelectionPoints.put(playerId, pos);
            player.sendSystemMessage(Component.translatable("message.saroslogsaver.first_point_selected").withStyle(ChatFormatting.YELLOW));
            
            // Schicke Nachricht an alle Clients um Live-Vorschau zu aktivieren
            NetworkHandler.sendToAll(new SelectionPointMessage(playerId, pos, true));
        } else {
            // The corner is removed and the preview-clearing message is sent before the size
            // check. A refused area therefore also ends the selection, and both corners must be
            // picked again.
            BlockPos firstPos = firstSelectionPoints.get(playerId);
            firstSelectionPoints.remove(playerId);
            NetworkHandler.sendToAll(new SelectionPointMessage(playerId, null, false));

            // Zu große Bereiche nicht durchsuchen, sonst hängt der Server beim Laden der Blöcke
            long volume = (long) (Math.abs(pos.getX() - firstPos.getX()) + 1) * (Math.abs(pos.getY() - firstPos.getY()) + 1) * (Math.abs(pos.getZ() - firstPos.getZ()) + 1);
            // Each edge counts both end points, hence the +1, and the cast makes the product long.
            // Corners (0,60,0) and (31,67,31) give 32 × 8 × 32 = 8192 and pass; (0,0,0) and
            // (40,40,40) give 68921 and are refused.
            if (volume > MAX_AREA_BLOCKS) {
                player.sendSystemMessage(Component.translatable("message.saroslogsaver.area_too_large", MAX_AREA_BLOCKS).withStyle(ChatFormatting.RED));
                return;
            }

            // Bereich zwischen den Punkten erstellen und passende Logs finden
            List<BlockPos> logsToProcess = findLogsBetween(world, firstPos, pos);

            // Werden grade Logs geschutzt oder geschutzte Logs entfernt?
            // Wenn Shift gedrückt ist, entfernen wir den Schutz von allen Logs
            int processedCount = 0;
            // Sneaking at the second click picks the direction, whatever was held at the first
            // click.
            boolean unprotectMode = player.isShiftKeyDown();
            
            // Only logs not already in the target state are toggled, so the count reflects real
            // changes. With 5 logs of which 2 are protected, protect mode toggles 3 and reports 3.
            for (BlockPos logPos : logsToProcess) {
                boolean isProtected = blockStateHandler.isBlockOn(logPos);
                
                // Nur Zustand ändern wenn:
                // - Im Schutzmodus: Log nicht schon geschützt ist
                // - Im Nicht-Schutzmodus: Log geschützt ist
                if ((unprotectMode && isProtected) || (!unprotectMode && !isProtected)) {
                    blockStateHandler.toggleBlockState(logPos);
                    processedCount++;
                }
            }
            
            if (unprotectMode) {
                player.sendSystemMessage(Component.translatable("message.saroslogsaver.area_unprotected", processedCount).withStyle(ChatFormatting.RED));
            } else {
                player.sendSystemMessage(Component.translatable("message.saroslogsaver.area_protected", processedCount).withStyle(ChatFormatting.GREEN));
            }
        }
    }

    /**
     * Bounds are inclusive and taken per axis with min and max, so the corners may be clicked in
     * any order. The result lists each log position and may be empty.
     */
    private List<BlockPos> findLogsBetween(Level world, BlockPos pos1, BlockPos pos2) {
        List<BlockPos> logs = new ArrayList<>();

        //Bereich berechnen
        int minX = Math.min(pos1.getX(), pos2.getX());
        int minY = Math.min(pos1.getY(), pos2.getY());
        int minZ = Math.min(pos1.getZ(), pos2.getZ());

        int maxX = Math.max(pos1.getX(), pos2.getX());
        int maxY = Math.max(pos1.getY(), pos2.getY());
        int maxZ = Math.max(pos1.getZ(), pos2.getZ());

        // Positionen überprüfen
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    BlockPos currentPos = new BlockPos(x, y, z);
                    BlockState state = world.getBlockState(currentPos);

                    if (state.is(BlockTags.LOGS)) {
                        logs.add(currentPos.immutable());
                    }
                }
            }
        }
        
        return logs;
    }
}
