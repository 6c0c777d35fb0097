/*
 * Runs the mod end to end in separate game processes. Each test writes save and config files into
 * a fresh temporary directory, launches the Knot client or server there and pipes in a command
 * script. It then checks what `show` printed and the JSON files left behind. start fails the test
 * unless the process exits 0 with neither ERROR nor Exception in its merged output.
 */
package net.garrotia.playtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each job through the README's starts: the stand-in loader on target/classes and target/lib, a
 * game dir made for the check, commands in, `show` and the files out. The client needs a display.
 */
class JobsTest {
    @TempDir Path dir;

    private String start(String main, String... commands) throws Exception {
        // Class path entries resolve against the JVM's working directory and are joined with ':',
        // the Unix separator. The child then runs inside the temporary directory, where it finds
        // saves and config.
        Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
                Path.of("classes").toAbsolutePath() + ":" + Path.of("lib").toAbsolutePath() + "/*",
                "net.fabricmc.loader.impl.launch.knot." + main).directory(dir.toFile()).redirectErrorStream(true).start();
        // Closing stdin after the script ends the client's read loop with a null line, even when
        // no quit is sent.
        try (OutputStream in = p.getOutputStream()) {
            in.write((String.join("\n", commands) + "\n").getBytes(StandardCharsets.UTF_8));
        }
        // readAllBytes returns once the child closes its output, normally at exit, so this is the
        // whole transcript.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, p.waitFor(), out);
        assertFalse(out.contains("ERROR") || out.contains("Exception"), out);
        return out;
    }

    private void write(String file, String content) throws Exception {
        Files.createDirectories(dir.resolve(file).getParent());
        Files.writeString(dir.resolve(file), content);
    }

    private long read(String file) throws Exception {
        return Long.parseLong(Files.readString(dir.resolve(file)).trim());
    }

    @Test
    void dedicatedServerCountsOnlyWithAPlayerAndSavesOnStop() throws Exception {
        write("world/playtime.json", "100");
        write("config/playtime_overall.json", "1000");
        start("KnotServer", "wait 2", "join", "wait 3", "stop");
        long added = read("world/playtime.json") - 100;
        // Two seconds pass with no player and three with one. The range 2..3 allows a second of
        // tick slack, while 5 would mean the empty server also counted.
        assertTrue(added >= 2 && added <= 3, "added " + added);
        assertEquals(1000 + added, read("config/playtime_overall.json"));
    }

    @Test
    void milestoneReachedInAWorldShowsTitleAndSound() throws Exception {
        // 35998 is two seconds short of 36000 s, which is ten hours, so the wait crosses that
        // milestone.
        write("config/playtime_overall.json", "35998");
        String out = start("KnotClient", "play W", "wait 3", "show", "quit");
        assertTrue(out.contains("title §6§l10 HOURS\nsubtitle You have played for 10 hours!\nsound minecraft:ui.toast.challenge_complete\n"), out);
        long world = read("saves/W/playtime.json");
        assertTrue(world >= 3, out);
        assertEquals(35998 + world, read("config/playtime_overall.json"));
    }

    @Test
    void hudFollowsTheConfigAndHidesByF1ButNotByChat() throws Exception {
        write("config/playtime_config.json", "{\"hudX\": 100, \"hudY\": 50, \"scale\": 2.0, \"showWorld\": false, \"colorOverall\": 16711680}");
        // F1 hides the HUD across the 1.5 s wait, so the session's 1 s never prints. After F1
        // again and T opening chat, one more second shows 2 s.
        String out = start("KnotClient", "play W", "show", "key F1", "wait 1.5", "show", "key F1", "key T", "wait 1", "show", "quit");
        // Rows step 10 px times scale 2, so with World off, Overall sits 20 px lower. 16711680 is
        // 0xFF0000, printed with full alpha.
        assertTrue(out.contains("text 100.0 50.0 2.0 FFFFFFFF Session: 00h 00m 00s\ntext 100.0 70.0 2.0 FFFF0000 Overall: 00h 00m 00s\n"), out);
        assertFalse(out.contains("Session: 00h 00m 01s"), out); // hidden by F1
        assertTrue(out.contains("Session: 00h 00m 02s"), out); // kept in chat
        assertFalse(out.contains("World:"), out);
    }

    @Test
    void editorChangesTheHudAndSavesOnClose() throws Exception {
        String out = start("KnotClient", "play W", "key K", "wait 0.1",
                "click 30 45", // Session toggle
                "click 130 70", "type 00FF00", "type XYZ123", // World colour, then a bad hex
                "click 70 130", "type 1.5", "type 0.05", // scale, then one too small
                "key ESC", "show", "quit");
        // Session off puts World on the first row and Overall 10 × 1.5 = 15 px lower. The rejected
        // inputs left 00FF00 and 1.5 in place.
        assertTrue(out.contains("text 20.0 20.0 1.5 FF00FF00 World: 00h 00m 00s\ntext 20.0 35.0 1.5 FFFFFFFF Overall: "), out);
        assertFalse(out.contains("Session:"), out);
        JsonObject config = JsonParser.parseString(Files.readString(dir.resolve("config/playtime_config.json"))).getAsJsonObject();
        assertEquals(List.of(false, 0x00FF00, 0xFFFFFF, 1.5f), List.of(config.get("showSession").getAsBoolean(),
                config.get("colorWorld").getAsInt(), config.get("colorOverall").getAsInt(), config.get("scale").getAsFloat()));
    }

    @Test
    void titleScreenShowsTheTotalAndTheWorldListEachWorldsPlaytime() throws Exception {
        // Text is 6 px a character, right-aligned 5 px inside the 854 px window: 19 characters
        // give 854 − 114 − 5 = 735.
        assertTrue(start("KnotClient", "show").contains("text 735.0 460.0 1.0 FFFFFFFF No Playtime Tracked\n"));
        write("config/playtime_overall.json", "3725");
        write("saves/A/playtime.json", "125");
        write("saves/B/playtime.json", "{");
        Files.createDirectories(dir.resolve("saves/C"));
        String out = start("KnotClient", "show", "worlds", "show");
        assertTrue(out.contains("text 687.0 460.0 1.0 FFFFFFFF Total Playtime: 01h 02m 05s\n"), out);
        // 11 characters take 66 px, so starting at 490 the label ends at 556, 6 px inside 562.
        assertTrue(out.contains("text 490.0 50.0 1.0 FFAAAAAA 00h 02m 05s\n"), out); // row A at y 48, right-aligned in 292..562
        // Splitting with limit -1 keeps a trailing empty part, so the part count minus one is
        // exactly how many grey time labels were drawn.
        assertEquals(1, out.split("FFAAAAAA", -1).length - 1, out); // none for B or C
    }
}
