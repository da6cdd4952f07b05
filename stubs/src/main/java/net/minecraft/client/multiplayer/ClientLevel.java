// Stand-in für Minecraft/Forge, nicht das Spiel: nur was die Mod aufruft, schlicht nachgebaut.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/** Die Dimension des Clients; Partikel werden ausgegeben statt gezeichnet. */
public class ClientLevel extends Level {
    /** Die ausgegebenen Partikel, eine Zeile je Partikel. */
    public final List<String> particles = new ArrayList<>();

    public ClientLevel(ResourceKey<Level> dimension) {
        super(dimension);
    }

    @Override
    public boolean isClientSide() {
        return true;
    }

    /**
     * Velocities are ignored here, unlike Minecraft.
     */
    public void addParticle(SimpleParticleType type, double x, double y, double z, double dx, double dy, double dz) {
        String particle = type + " " + x + " " + y + " " + z;
        particles.add(particle);
        System.out.println("[Partikel] " + particle);
    }
}
