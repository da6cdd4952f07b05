// Stand-in für Minecraft/Forge, nicht das Spiel: nur was die Mod aufruft, schlicht nachgebaut.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class Player {
    /** Was der Spieler im Chat gelesen hat, übersetzt. */
    public final List<String> chat = new ArrayList<>();
    private final UUID uuid;
    private boolean shiftKeyDown;
    private ItemStack mainHandItem;

    public Player(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUUID() {
        return uuid;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    /**
     * Gives null until set, unlike Minecraft, where an empty hand gives ItemStack.EMPTY, never
     * null.
     */
    public ItemStack getMainHandItem() {
        return mainHandItem;
    }

    public void setMainHandItem(ItemStack mainHandItem) {
        this.mainHandItem = mainHandItem;
    }

    public void sendSystemMessage(Component message) {
        chat.add(message.toString());
        System.out.println("[Chat] " + message);
    }
}
