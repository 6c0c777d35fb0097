/*
 * Holds the HUD settings as public fields with defaults and maps them to and from a pretty-printed
 * JSON file in the Fabric config directory. load returns a fresh default instance when the file is
 * missing, empty or fails to read, so callers never get null from it; save writes the current
 * fields back, creating the directory first.
 */
package net.garrotia.playtime;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class PlaytimeConfig {
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("playtime_config.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public int hudX = 20;
    public int hudY = 20;
    public float scale = 1.0f;
    public float relX = 0.05f;
    public float relY = 0.05f;

    public boolean showSession = true;
    public boolean showWorld = true;
    public boolean showOverall = true;

    /**
     * Colors are stored as RGB without alpha; the renderers OR in 0xFF000000 to make them opaque,
     * and the editor shows only the low 24 bits as six hex digits.
     */
    public int colorSession = 0xFFFFFF;
    public int colorWorld = 0xFFFFFF;
    public int colorOverall = 0xFFFFFF;

    public static PlaytimeConfig load() {
        try {
            if (Files.exists(FILE)) {
                try (Reader reader = Files.newBufferedReader(FILE)) {
                    PlaytimeConfig loaded = GSON.fromJson(reader, PlaytimeConfig.class);
                    // Gson yields null for an empty file, which would otherwise reach callers as a
                    // null config.
                    return loaded != null ? loaded : new PlaytimeConfig();
                }
            }
        } catch (Exception e) {
            System.err.println("[PlaytimeTracker] Could not load config, using defaults.");
        }
        return new PlaytimeConfig();
    }

    public void save() {
        try {
            Files.createDirectories(FILE.getParent());
            try (Writer writer = Files.newBufferedWriter(FILE)) {
                GSON.toJson(this, writer);
            }
        } catch (Exception e) {
            System.err.println("[PlaytimeTracker] Could not save config!");
            e.printStackTrace();
        }
    }
}
