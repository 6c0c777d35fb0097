/*
 * Checks PlaytimeManager's static counting rules in-process: hour formatting, milestone firing
 * through incrementSeconds and milestoneCallback, and loading from missing, empty or malformed
 * files. Tests set the shared static counters directly, and the milestone test puts the callback
 * back to null afterwards.
 */
package net.garrotia.playtime;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules the counting rests on; run in target/, so the config dir is target/config. */
class PlaytimeManagerTest {
    @Test
    void formatDoesNotWrapHoursIntoDays() {
        // 90061 s is 25 × 3600 + 61, so hours run past 24 instead of becoming days.
        assertEquals("25h 01m 01s", PlaytimeManager.format(90061));
        assertEquals("1000h 00m 00s", PlaytimeManager.format(3600000));
    }

    @Test
    void milestonesFireOnTheirExactHourOnly() {
        List<Long> fired = new ArrayList<>();
        PlaytimeManager.milestoneCallback = fired::add;
        for (long hours = 1; hours <= 1001; hours++) {
            // Each hour starts two seconds short, so the second increment lands on hour × 3600.
            // Every hour up to 1001 is crossed once, and only 10, 50, 100, 500 and 1000 should
            // fire.
            PlaytimeManager.overallSeconds = hours * 3600 - 2;
            for (int i = 0; i < 3; i++) PlaytimeManager.incrementSeconds(); // the second before, on and after the hour
        }
        PlaytimeManager.milestoneCallback = null;
        assertEquals(List.of(10L, 50L, 100L, 500L, 1000L), fired);
    }

    @Test
    void missingEmptyOrBrokenFilesStartFromZero(@TempDir Path dir) throws Exception {
        Path world = dir.resolve("playtime.json");
        Path overall = FabricLoader.getInstance().getConfigDir().resolve("playtime_overall.json");
        Files.createDirectories(overall.getParent());
        for (String content : new String[] {null, "", "{broken"}) {
            for (Path file : List.of(world, overall)) {
                if (content == null) Files.deleteIfExists(file);
                else Files.writeString(file, content);
            }
            PlaytimeManager.overallSeconds = 0; // as at start
            // Non-zero world and session values show that the loads reset them to 0 rather than
            // leaving them as they were.
            PlaytimeManager.worldSeconds = 7;
            PlaytimeManager.sessionSeconds = 7;
            PlaytimeManager.loadOverall();
            PlaytimeManager.loadWorldTime(world);
            assertEquals(List.of(0L, 0L, 0L), List.of(PlaytimeManager.overallSeconds, PlaytimeManager.worldSeconds, PlaytimeManager.sessionSeconds), "content " + content);
        }
    }
}
