/*
 * Forge entry point for the saroslogsaver mod: the constructor hands the mod event bus to
 * SarosLogSaverModImpl, and the static lookup forwards to that class's per-dimension handler map.
 */
package de.zaltatia.saroslogsaver;

import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("saroslogsaver")
public class SarosLogSaverMod {
    public SarosLogSaverMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        new SarosLogSaverModImpl(modEventBus);
    }

    public static BlockStateHandler getBlockStateHandler(Level world) {
        return SarosLogSaverModImpl.getBlockStateHandler(world);
    }
}
