// Stand-in für Minecraft/Forge, nicht das Spiel: nur was die Mod aufruft, schlicht nachgebaut.
package net.minecraft.tags;

import java.util.function.Predicate;

/** Ein Block-Tag: welche Blocknamen es trägt. */
public final class TagKey {
    private final Predicate<String> members;

    public TagKey(Predicate<String> members) {
        this.members = members;
    }

    public boolean contains(String blockName) {
        return members.test(blockName);
    }
}
