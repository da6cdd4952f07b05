// Stand-in für Minecraft/Forge, nicht das Spiel: nur was die Mod aufruft, schlicht nachgebaut.
package net.minecraftforge.eventbus.api.bus;

import java.util.ArrayList;
import java.util.List;

/** Die Busse einer Mod; hier nur die Registrierungen, die das Spiel beim Laden ausführt. */
public class BusGroup {
    private final List<Runnable> registrations = new ArrayList<>();

    public void onRegister(Runnable registration) {
        registrations.add(registration);
    }

    public void register() {
        registrations.forEach(Runnable::run);
    }
}
