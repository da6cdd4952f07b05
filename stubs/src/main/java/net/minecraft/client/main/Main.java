// Stand-in für Minecraft/Forge, nicht das Spiel: lädt die Mod wie Forge, startet einen Server und
// einen Client in dieser JVM und liest die Befehle eines Spielers von der Standardeingabe.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {
    public final ServerPlayer player = new ServerPlayer(UUID.nameUUIDFromBytes("OfflinePlayer:Spieler".getBytes(StandardCharsets.UTF_8)));
    public ServerLevel level;
    private final MinecraftServer server;
    /**
     * Takes the first entry of the item registry, so the mod must be loaded before any Main is
     * built and its item must come first. In the game the registry also holds every vanilla item.
     */
    private final ItemStack modItem = new ItemStack(ForgeRegistries.ITEMS.values().iterator().next());
    private final ItemStack axe = new ItemStack(new AxeItem(new Item.Properties()
            .setId(ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("minecraft", "iron_axe")))));

    /** Argumente: die @Mod-Klasse, dann der Ordner des Servers (Vorgabe: run). */
    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        loadMod(args[0]);
        Main game = new Main(Path.of(args.length > 1 ? args[1] : "run"));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null && !line.trim().equals("quit"); line = input.readLine()) {
            game.execute(line);
        }
        game.save();
        System.out.println("Spiel beendet.");
    }

    /** Wie Forge: die @Mod-Klasse mit einem Ladekontext anlegen, dann ihre Items registrieren. */
    public static void loadMod(String modClass) throws ReflectiveOperationException {
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
        Class.forName(modClass).getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
        context.getModBusGroup().register();
    }

    /** Startet den Server (Welt "world") im Ordner und meldet den Spieler in der Oberwelt an. */
    public Main(Path folder) {
        server = new MinecraftServer(folder, "world");
        ServerStartingEvent.BUS.post(new ServerStartingEvent(server));
        Minecraft.getInstance().player = player;
        changeDimension("overworld");
        PlayerEvent.PlayerLoggedInEvent.BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        System.out.println("Server läuft in " + folder.toAbsolutePath()
                + ". Befehle: place X Y Z BLOCK, use X Y Z [shift], axe X Y Z, dim NAME, tooltip, tab, look [X Y Z], tick [N], save, quit");
    }

    public void execute(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "place" -> level.setBlock(pos(words), new BlockState(words[4]));
                case "use" -> rightClick(pos(words), modItem, words.length > 4 && words[4].equals("shift"));
                case "axe" -> rightClick(pos(words), axe, false);
                case "dim" -> changeDimension(words[1]);
                case "tooltip" -> {
                    List<Component> tooltip = new ArrayList<>();
                    modItem.getItem().appendHoverText(modItem, level, tooltip, TooltipFlag.NORMAL);
                    System.out.println(name(modItem.getItem()));
                    tooltip.forEach(System.out::println);
                }
                case "tab" -> {
                    BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.TOOLS_AND_UTILITIES);
                    BuildCreativeModeTabContentsEvent.BUS.post(event);
                    System.out.println("Tab " + CreativeModeTabs.TOOLS_AND_UTILITIES.identifier() + ":");
                    event.entries.forEach(item -> System.out.println("  " + item + " (" + name(item) + ")"));
                }
                case "look" -> Minecraft.getInstance().hitResult = words.length > 1 ? new BlockHitResult(pos(words)) : null;
                case "tick" -> {
                    for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                        TickEvent.ClientTickEvent.Post.BUS.post(new TickEvent.ClientTickEvent.Post());
                    }
                }
                case "save" -> save();
                case "" -> { }
                default -> System.out.println("Unbekannter Befehl: " + words[0]);
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            System.out.println("Nicht lesbar: " + line);
        }
    }

    public void save() {
        for (ServerLevel serverLevel : server.getAllLevels()) {
            LevelEvent.Save.BUS.post(new LevelEvent.Save(serverLevel));
        }
    }

    /** Wie im Spiel: erst das Ereignis, dann, wenn keiner abgebrochen hat, das Item. */
    private void rightClick(BlockPos pos, ItemStack stack, boolean shift) {
        player.setShiftKeyDown(shift);
        player.setMainHandItem(stack);
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, level, pos);
        PlayerInteractEvent.RightClickBlock.BUS.post(event);
        if (event.isCanceled()) {
            System.out.println("Rechtsklick abgebrochen, Block bleibt " + level.getBlockState(pos));
        } else {
            // The game would let the clicked block react first unless the player sneaks. Here the
            // item's useOn runs at once if no listener canceled the event.
            InteractionResult result = stack.getItem().useOn(new UseOnContext(level, player, pos));
            System.out.println("Rechtsklick " + result + ", Block ist " + level.getBlockState(pos));
        }
        player.setShiftKeyDown(false);
    }

    private void changeDimension(String name) {
        String id = name.contains(":") ? name : "minecraft:" + name;
        level = null;
        for (ServerLevel serverLevel : server.getAllLevels()) {
            if (serverLevel.dimension().identifier().toString().equals(id)) {
                level = serverLevel;
            }
        }
        if (level == null) {
            // Eine Dimension, die erst nach dem Serverstart dazukommt, etwa aus einer anderen Mod
            String[] parts = id.split(":", 2);
            level = new ServerLevel(server, ResourceKey.create(Registries.DIMENSION, Identifier.fromNamespaceAndPath(parts[0], parts[1])));
            System.out.println("Neue Dimension nach dem Serverstart: " + id);
        }
        Minecraft.getInstance().level = new ClientLevel(level.dimension());
        Minecraft.getInstance().hitResult = null;
        System.out.println("Spieler ist in " + id);
    }

    private static BlockPos pos(String[] words) {
        return new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }

    private static Component name(Item item) {
        return Component.translatable("item." + item.toString().replace(':', '.'));
    }
}
