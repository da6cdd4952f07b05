// Stand-in für Minecraft/Forge, nicht das Spiel: nur was die Mod aufruft, schlicht nachgebaut.
package net.minecraftforge.network;

import net.minecraft.resources.Identifier;
import net.minecraftforge.network.simple.SimpleChannel;

public class ChannelBuilder {
    private final Identifier name;

    private ChannelBuilder(Identifier name) {
        this.name = name;
    }

    public static ChannelBuilder named(Identifier name) {
        return new ChannelBuilder(name);
    }

    public SimpleChannel simpleChannel() {
        return new SimpleChannel(name);
    }
}
