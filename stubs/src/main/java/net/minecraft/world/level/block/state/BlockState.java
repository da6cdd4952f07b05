// Stand-in für Minecraft/Forge, nicht das Spiel: nur was die Mod aufruft, schlicht nachgebaut.
package net.minecraft.world.level.block.state;

import net.minecraft.tags.TagKey;

public class BlockState {
    private final String name;

    public BlockState(String name) {
        this.name = name;
    }

    public boolean is(TagKey tag) {
        return tag.contains(name);
    }

    @Override
    public String toString() {
        return name;
    }
}
