/*
 * Adds a playtime label at the right end of each client world-list entry, after the entry draws
 * itself. Rendering takes the level id from the wrapped summary and asks getCachedPlaytime for it.
 * That method reads the world folder's playtime.json as one JSON number and keeps the results in
 * two static maps shared by all entries. Worlds whose total is zero or cannot be read get no
 * label.
 */
package net.garrotia.playtime.mixin.client;

import com.google.gson.Gson;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_34;
import net.minecraft.class_528;
import net.garrotia.playtime.PlaytimeManager;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_528.class_4272.class)
public abstract class WorldSelectionListMixin {
    @Shadow @Final private class_34 field_19138; // access wrapped summary

    @Unique
    private static final Gson PLAYTIME_GSON = new Gson();

    // Cache for performance: (Map<SaveFolderName, Seconds>)
    @Unique private static final Map<String, Long> CACHE = new HashMap<>();
    @Unique private static final Map<String, Long> LAST_READ = new HashMap<>(); // Track timestamps

    /**
     * With require = 0, a missing target method does not fail loading; the label simply never
     * appears.
     */
    @Inject(method = "method_25343(Lnet/minecraft/class_332;IIIIIIIZF)V", at = @At("TAIL"), require = 0)
    private void playtime$render(class_332 graphics, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float delta, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        if (client.field_1772 == null || this.field_19138 == null) return; // client.textRenderer

        String levelId = this.field_19138.method_248(); // levelId
        if (levelId == null) return;

        long seconds = getCachedPlaytime(client, levelId);

        if (seconds <= 0L) return; // Nothing to show for worlds without tracked playtime
        
        String text = PlaytimeManager.format(seconds);
        // The label is right-aligned with a 6-pixel margin: x 10, entryWidth 220 and a text width
        // of 40 give textX 184.
        int textX = x + entryWidth - client.field_1772.method_1727(text) - 6;
        int textY = y + 2; 
        
        graphics.method_51433(client.field_1772, text, textX, textY, 0xFFAAAAAA, true);
    }

    @Unique
    private long getCachedPlaytime(class_310 client, String levelId) {
        // Disk is read when the level is not cached or its last read is more than 5000 ms old, so
        // a read at t=1000 is reused through t=6000.
        long now = System.currentTimeMillis();
        
        // Only read from disk if we haven't cached it or it's been 5 seconds since last read
        if (!CACHE.containsKey(levelId) || now - LAST_READ.getOrDefault(levelId, 0L) > 5000) {
            try {
                Path worldDir = client.method_1586().method_19636().resolve(levelId); //getLevelStorageSource, getBaseDir
                Path file = worldDir.resolve("playtime.json");
                if (Files.exists(file)) {
                    try (Reader reader = Files.newBufferedReader(file)) {
                        // A JSON null gives a null Long, which is stored as 0.
                        Long value = PLAYTIME_GSON.fromJson(reader, Long.class);
                        CACHE.put(levelId, value != null ? value : 0L);
                    }
                } else {
                    CACHE.put(levelId, 0L);
                }
            } catch (Exception e) {
                // Malformed JSON or an I/O error caches 0, which hides the label until the next
                // refresh.
                CACHE.put(levelId, 0L);
            }
            // The timestamp is set after both success and failure, so a missing or broken file is
            // retried every five seconds rather than every frame.
            LAST_READ.put(levelId, now);
        }
        return CACHE.getOrDefault(levelId, 0L);
    }
}
