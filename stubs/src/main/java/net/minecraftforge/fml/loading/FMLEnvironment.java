// Stand-in für Minecraft/Forge, nicht das Spiel: nur was die Mod aufruft, schlicht nachgebaut.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /** Das Stand-in-Spiel hat Client und Server in einer JVM. */
    public static final Dist dist = Dist.CLIENT;
}
