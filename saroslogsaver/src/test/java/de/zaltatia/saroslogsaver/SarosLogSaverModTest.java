/*
 * Drives the mod end to end through the stub game, issuing the text commands a player would type.
 * Each test then checks chat lines, the per-dimension blockStates.json files, block states after
 * an axe click, and what reaches ClientEventHandler and the client's particle list. The mod item
 * toggles protection on one log, or on a whole box when the first corner was set with a
 * shift-click. The files map an "x, y, z" key to true or false.
 */
package de.zaltatia.saroslogsaver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.zaltatia.saroslogsaver.client.ClientEventHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Die Mod, geladen wie vom Spiel; jeder Test startet einen neuen Server in einem leeren Ordner. */
class SarosLogSaverModTest {
    @TempDir
    Path dir;

    /**
     * Runs once, before any Main exists, because Main takes its mod item from the item registry
     * when it is constructed.
     */
    @BeforeAll
    static void loadMod() throws ReflectiveOperationException {
        Main.loadMod(SarosLogSaverMod.class.getName());
    }

    @BeforeEach
    void clearClient() {
        ClientEventHandler.protectedBlocks.clear();
        ClientEventHandler.selectionPoints.clear();
    }

    private Main start(String... commands) {
        // Each call builds a new server on the same folder, so a second start within one test is a
        // restart that reads the files the first one left there.
        Main game = new Main(dir);
        for (String command : commands) {
            game.execute(command);
        }
        return game;
    }

    private static String lastChat(Main game) {
        return game.player.chat.get(game.player.chat.size() - 1);
    }

    private Path overworldFile() {
        return dir.resolve("world/data/saroslogsaver/blockStates.json");
    }

    private Path netherFile() {
        return dir.resolve("world/DIM-1/data/saroslogsaver/blockStates.json");
    }

    private void writeFiles(String overworld, String nether) throws IOException {
        Files.createDirectories(overworldFile().getParent());
        Files.createDirectories(netherFile().getParent());
        Files.writeString(overworldFile(), overworld);
        Files.writeString(netherFile(), nether);
    }

    @Test
    void itemIsListedOnlyInToolsTab() {
        BuildCreativeModeTabContentsEvent tools = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.TOOLS_AND_UTILITIES);
        BuildCreativeModeTabContentsEvent combat = new BuildCreativeModeTabContentsEvent(
                ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.fromNamespaceAndPath("minecraft", "combat")));
        BuildCreativeModeTabContentsEvent.BUS.post(tools);
        BuildCreativeModeTabContentsEvent.BUS.post(combat);
        assertTrue(ModItems.LOG_SAVER_ITEM.get() instanceof LogsaverItem);
        assertEquals(List.of(ModItems.LOG_SAVER_ITEM.get()), tools.entries);
        assertTrue(combat.entries.isEmpty());
    }

    @Test
    void tooltipIsTranslated() {
        List<Component> tooltip = new ArrayList<>();
        ModItems.LOG_SAVER_ITEM.get().appendHoverText(new ItemStack(ModItems.LOG_SAVER_ITEM.get()), null, tooltip, TooltipFlag.NORMAL);
        List<String> lines = tooltip.stream().map(Component::toString).toList();
        assertEquals("Saros Log Saver", lines.get(0));
        // A line still starting with tooltip. is a key that found no entry in the language file,
        // because Component then returns the key itself.
        assertTrue(lines.stream().noneMatch(line -> line.startsWith("tooltip.")), lines.toString());
    }

    @Test
    void eachDimensionHasItsOwnFile() throws IOException {
        start("dim the_nether", "place 1 64 1 oak_log", "use 1 64 1");
        // The test expects a file under DIM1 as well, where the player never went, and an empty
        // object for the untouched overworld.
        assertTrue(Files.exists(dir.resolve("world/DIM1/data/saroslogsaver/blockStates.json")));
        assertEquals("{}", Files.readString(overworldFile()));
        assertEquals("{\"1, 64, 1\":true}", Files.readString(netherFile()));
        assertFalse(Files.exists(dir.resolve("data")));
    }

    @Test
    void singleLogIsToggled() throws IOException {
        Main game = start("place 1 64 1 oak_log", "use 1 64 1");
        assertEquals("Log protected.", lastChat(game));
        assertEquals("{\"1, 64, 1\":true}", Files.readString(overworldFile()));
        game.execute("use 1 64 1");
        assertEquals("Log no longer protected.", lastChat(game));
        // The second click keeps the entry with false instead of removing it.
        assertEquals("{\"1, 64, 1\":false}", Files.readString(overworldFile()));
    }

    @Test
    void otherBlocksAreLeftAlone() throws IOException {
        // Stone and the never-placed air at 2 64 2 both give no chat and no entry.
        Main game = start("place 1 64 1 stone", "use 1 64 1", "use 2 64 2");
        assertTrue(game.player.chat.isEmpty());
        assertEquals("{}", Files.readString(overworldFile()));
    }

    @Test
    void areaIsProtectedThenUnprotected() throws IOException {
        // The birch log at 1 65 0 is protected on its own first. The box from 0 64 0 to 2 65 1
        // then holds three logs and one stone, so only two logs are newly protected.
        Main game = start("place 0 64 0 oak_log", "place 1 65 0 birch_log", "place 2 65 1 oak_log", "place 1 64 1 stone",
                "use 1 65 0", "use 0 64 0 shift");
        assertEquals("First point set. Right-click a second log to finish the area.", lastChat(game));
        game.execute("use 2 65 1");
        assertEquals("2 logs protected.", lastChat(game));
        // A shift-click on the second corner unprotects instead: all three logs, while the stone
        // never gets an entry.
        game.execute("use 0 64 0 shift");
        game.execute("use 2 65 1 shift");
        assertEquals("3 logs unprotected.", lastChat(game));
        assertFalse(Files.readString(overworldFile()).contains("1, 64, 1"));
        game.execute("place 200 65 200 oak_log");
        // From 0 64 0 to 200 65 200 is 201 x 2 x 201 = 80802 blocks, over the 32768 limit, so
        // nothing is written.
        game.execute("use 0 64 0 shift");
        game.execute("use 200 65 200");
        assertEquals("Area too large: at most 32768 blocks at once.", lastChat(game));
        assertFalse(Files.readString(overworldFile()).contains("200, 65, 200"));
    }

    @Test
    void axeIsStoppedOnlyOnProtectedLogs() {
        // Only the protected log at 1 64 1 stops the axe; the other log is stripped normally.
        Main game = start("place 1 64 1 oak_log", "place 2 64 2 oak_log", "use 1 64 1", "axe 1 64 1");
        assertEquals("This log is protected and can't be stripped.", lastChat(game));
        assertEquals("oak_log", game.level.getBlockState(new BlockPos(1, 64, 1)).toString());
        game.execute("axe 2 64 2");
        assertEquals("stripped_oak_log", game.level.getBlockState(new BlockPos(2, 64, 2)).toString());
    }

    @Test
    void saveWritesFilesThatARestartReads() throws IOException {
        Main game = start("place 1 64 1 oak_log", "use 1 64 1", "dim the_nether", "place 3 70 3 oak_log", "use 3 70 3");
        // Deleting the files first shows that save() rewrites them from what the server holds.
        Files.delete(overworldFile());
        Files.delete(netherFile());
        game.save();
        assertEquals("{\"1, 64, 1\":true}", Files.readString(overworldFile()));
        assertEquals("{\"3, 70, 3\":true}", Files.readString(netherFile()));

        // The axe is blocked in both dimensions only if the restarted server read the protection
        // back from the files.
        Main restarted = start("place 1 64 1 oak_log", "axe 1 64 1", "dim the_nether", "place 3 70 3 oak_log", "axe 3 70 3");
        assertEquals(List.of("This log is protected and can't be stripped.", "This log is protected and can't be stripped."), restarted.player.chat);
    }

    @Test
    void corruptFilesAreReportedAndTheGameGoesOn() throws IOException {
        // An empty overworld file and a JSON text cut off mid-key should each produce one error
        // report on System.err.
        writeFiles("", "{\"1, 2");
        PrintStream err = System.err;
        ByteArrayOutputStream report = new ByteArrayOutputStream();
        System.setErr(new PrintStream(report));
        Main game;
        try {
            game = start("place 1 64 1 oak_log", "use 1 64 1");
        } finally {
            System.setErr(err);
        }
        // Splitting with limit -1 keeps trailing empty parts, so the part count minus one equals
        // the number of reports even when the output ends with one.
        assertEquals(2, report.toString().split("Fehler beim Laden", -1).length - 1, report.toString());
        assertEquals("Log protected.", lastChat(game));
    }

    @Test
    void itemSaysNotInitializedWithoutHandler() {
        // saroslogsaver:later does not exist at server start, so Main creates it on the fly and no
        // handler was ever set up for it.
        Main game = start("dim saroslogsaver:later", "place 1 64 1 oak_log", "use 1 64 1");
        assertEquals("Log protection is not ready in this dimension yet.", lastChat(game));
    }

    @Test
    void loginSendsProtectedLogsOfAllDimensions() throws IOException {
        // Only true entries reach the client, from both dimensions; 4 4 4 is false and left out,
        // and the negative x shows the sign is parsed.
        writeFiles("{\"1, 64, 1\":true,\"4, 4, 4\":false}", "{\"-3, 70, 3\":true}");
        start();
        assertEquals(Set.of(new BlockPos(1, 64, 1), new BlockPos(-3, 70, 3)), ClientEventHandler.protectedBlocks);
    }

    @Test
    void changesReachTheClient() {
        Main game = start("place 1 64 1 oak_log", "place 2 64 2 oak_log", "use 1 64 1");
        assertEquals(Set.of(new BlockPos(1, 64, 1)), ClientEventHandler.protectedBlocks);
        // A shift-click sends the first point to the client, and finishing the box clears it again
        // and adds the new log.
        game.execute("use 1 64 1 shift");
        assertEquals(Map.of(game.player.getUUID(), new BlockPos(1, 64, 1)), ClientEventHandler.selectionPoints);
        game.execute("use 2 64 2");
        assertTrue(ClientEventHandler.selectionPoints.isEmpty());
        assertEquals(Set.of(new BlockPos(1, 64, 1), new BlockPos(2, 64, 2)), ClientEventHandler.protectedBlocks);
        game.execute("use 1 64 1");
        assertEquals(Set.of(new BlockPos(2, 64, 2)), ClientEventHandler.protectedBlocks);
    }

    @Test
    void clientTickHighlightsAndPreviews() {
        Main game = start("place 5 64 5 oak_log", "use 5 64 5", "place 0 64 0 oak_log", "use 0 64 0 shift", "look 2 66 2", "tick");
        List<String> particles = Minecraft.getInstance().level.particles;
        assertTrue(particles.contains("happy_villager 5.5 64.5 5.5"), particles.toString());
        // Ein 3x3x3-Bereich hat 20 Blöcke auf seinen Kanten
        assertEquals(20, particles.stream().filter(particle -> particle.startsWith("end_rod")).count());
        particles.clear();
        // Without a look target the preview shrinks to the first point, so one end_rod is drawn at
        // its centre.
        game.execute("look");
        game.execute("tick");
        assertEquals(List.of("happy_villager 5.5 64.5 5.5", "end_rod 0.5 64.5 0.5"), particles);
        game.execute("use 0 64 0");
    }
}
