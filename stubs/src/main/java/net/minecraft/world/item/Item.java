// Stand-in für Minecraft/Forge, nicht das Spiel: nur was die Mod aufruft, schlicht nachgebaut.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class Item {
    private final ResourceKey<Item> id;

    /**
     * Accepts Properties without setId and leaves id null, whereas Minecraft's Item constructor
     * fails when no id is set.
     */
    public Item(Properties properties) {
        this.id = properties.id;
    }

    public void appendHoverText(ItemStack stack, Level world, List<Component> tooltip, TooltipFlag flag) {
    }

    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    @Override
    public String toString() {
        return String.valueOf(id == null ? null : id.identifier());
    }

    public static class Properties {
        private ResourceKey<Item> id;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }
    }
}
