/*
 * Stops axes from acting on protected logs. On the server, when a player right-clicks a log block
 * with an axe in the main hand, the dimension's handler is asked whether that position is
 * protected; if so, the interaction event is cancelled and the player gets a red message. Highest
 * priority lets this listener see the event before lower-priority ones. Debug lines go to standard
 * output along the way.
 */
package de.zaltatia.saroslogsaver;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "saroslogsaver", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AxeListener {
    
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        Level world = event.getLevel();
        BlockPos pos = event.getPos();
        // The block state is read on both sides but used only in the server branch.
        BlockState state = world.getBlockState(pos);
        
        // Nur auf dem Server behandeln
        if (!world.isClientSide()) {
            // Prüfen, ob es eine Axt in der Hand ist
            if (player.getMainHandItem().getItem() instanceof AxeItem) {
                // Prüfen, ob es sich um einen Holzstamm handelt
                if (state.is(BlockTags.LOGS)) {
                    System.out.println("Axt wird auf Holzstamm bei " + pos.toShortString() + " benutzt");
                    
                    BlockStateHandler blockStateHandler = SarosLogSaverMod.getBlockStateHandler(world);
                    
                    // Without a handler for this dimension nothing is cancelled and the axe action
                    // goes ahead.
                    if (blockStateHandler != null) {
                        boolean isProtected = blockStateHandler.isBlockOn(pos);
                        System.out.println("Block ist geschützt: " + isProtected);
                        
                        if (isProtected) {
                            // Cancelling the right-click event keeps the axe from acting on the
                            // block, for example stripping the log.
                            event.setCanceled(true);
                            System.out.println("Aktion abgebrochen!");
                            
                            // Meldung in roter Schriftfarbe
                            player.sendSystemMessage(Component.translatable("message.saroslogsaver.log_protected")
                                .withStyle(ChatFormatting.RED));
                        }
                    } else {
                        System.out.println("BlockStateHandler für Dimension " + world.dimension().identifier() + " ist nicht initialisiert!");
                    }
                }
            }
        }
    }
}
