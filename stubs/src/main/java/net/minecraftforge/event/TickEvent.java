// Stand-in für Minecraft/Forge, nicht das Spiel: nur was die Mod aufruft, schlicht nachgebaut.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.bus.EventBus;

public class TickEvent {
    public static class ClientTickEvent extends TickEvent {
        public static class Post extends ClientTickEvent {
            public static final EventBus<Post> BUS = new EventBus<>();
        }
    }
}
