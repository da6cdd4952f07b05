// Stand-in für Minecraft/Forge, nicht das Spiel: nur was die Mod aufruft, schlicht nachgebaut.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final Map<Identifier, Item> ITEMS = new LinkedHashMap<>();
}
