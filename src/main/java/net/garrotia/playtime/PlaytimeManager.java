/*
 * Keeps three second counters in static fields: overall time saved in the config directory, world
 * time saved to a caller-given path, and session time that is never saved. The server side loads
 * overall once, loads world time when a world starts, calls incrementSeconds once per elapsed
 * second and calls saveAll periodically and on stop; the client reads the fields for display and
 * installs milestoneCallback.
 */
package net.garrotia.playtime;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;

import net.fabricmc.loader.api.FabricLoader;

public class PlaytimeManager {
    private static final Path OVERALL_FILE = FabricLoader.getInstance().getConfigDir().resolve("playtime_overall.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static long overallSeconds = 0;
    public static long worldSeconds = 0;
    public static long sessionSeconds = 0;

    /**
     * Called with the hour count when overall time reaches a milestone; while null, milestones
     * pass silently.
     */
    public static Consumer<Long> milestoneCallback = null;

    public static void loadOverall() {
        try {
            if (Files.exists(OVERALL_FILE)) {
                try (Reader reader = Files.newBufferedReader(OVERALL_FILE)) {
                    Long loaded = GSON.fromJson(reader, Long.class);
                    overallSeconds = (loaded != null) ? loaded : 0;
                }
            }
        } catch (Exception e) {
            // On failure overallSeconds keeps whatever value it held before, which is 0 at
            // startup.
            System.err.println("[PlaytimeTracker] Error loading overall time!");
            e.printStackTrace();
        }
    }

    public static void loadWorldTime(Path worldFile) {
        // Both counters are reset before any early return, so a null path or unreadable file
        // starts the world at zero rather than keeping the previous world's time.
        worldSeconds = 0;
        sessionSeconds = 0;
        if (worldFile == null) return;
        try {
            if (Files.exists(worldFile)) {
                try (Reader reader = Files.newBufferedReader(worldFile)) {
                    Long loaded = GSON.fromJson(reader, Long.class);
                    if (loaded != null) worldSeconds = loaded;
                }
            }
        } catch (Exception ignored) {}
    }

    public static void saveAll(Path worldFile) {
        try {
            if (!Files.exists(OVERALL_FILE.getParent())) Files.createDirectories(OVERALL_FILE.getParent());
            try (Writer overallWriter = Files.newBufferedWriter(OVERALL_FILE)) {
                GSON.toJson(overallSeconds, overallWriter);
            }
            // Overall is written first in the same try, so if that write fails the world file is
            // skipped too; a null worldFile saves overall only.
            if (worldFile != null) {
                if (!Files.exists(worldFile.getParent())) Files.createDirectories(worldFile.getParent());
                try (Writer worldWriter = Files.newBufferedWriter(worldFile)) {
                    GSON.toJson(worldSeconds, worldWriter);
                }
            }
        } catch (Exception e) {
            System.err.println("[PlaytimeTracker] Critical error saving playtime!");
            e.printStackTrace();
        }
    }

    public static void incrementSeconds() {
        overallSeconds++; worldSeconds++; sessionSeconds++;
        // Counting advances by one, so every whole hour is hit exactly; e.g. 36000 seconds gives
        // 10 hours and fires the callback, while 39600 (11 hours) does not.
        if (overallSeconds > 0 && overallSeconds % 3600 == 0) {
            long hours = (overallSeconds / 3600);
            if ((hours == 10 || hours == 50 || hours == 100 || hours == 500 || hours == 1000) && milestoneCallback != null) {
                milestoneCallback.accept(hours);
            }
        }
    }

    /**
     * E.g. 3725 gives 1, 2 and 5, formatted as 01h 02m 05s; hours are padded to two digits but
     * grow past 99, as in 100h.
     */
    public static String format(long totalSeconds) {
        long h = totalSeconds / 3600;
        long m = (totalSeconds % 3600) / 60;
        long s = totalSeconds % 60;
        return String.format("%02dh %02dm %02ds", h, m, s);
    }
}
