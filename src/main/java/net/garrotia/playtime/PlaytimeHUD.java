/*
 * Registers a HUD render callback that draws the enabled playtime rows from PlaytimeManager's
 * counters using the shared client config. Nothing is drawn while the config is null or while any
 * screen other than class_408 is open. Otherwise it applies the same translate, scale, 10-unit row
 * stacking and inverse transforms as the editor preview, so the preview matches the in-game
 * position.
 */
package net.garrotia.playtime;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_408;

@Environment(EnvType.CLIENT)
public class PlaytimeHUD {
    public static void register() {
        HudRenderCallback.EVENT.register((graphics, tickDelta) -> {
            class_310 client = class_310.method_1551();

            // Hide if F1 or the debug screen is active
            if (client.field_1690.field_1842 || client.method_53526().method_53536()) return;
            // Any open screen except class_408 hides the HUD, including the editor, which draws
            // its own preview instead.
            if (client.field_1755 != null && !(client.field_1755 instanceof class_408)) return;

            PlaytimeConfig cfg = PlaytimeTrackerClient.config;
            // A null config skips the frame rather than failing on its fields.
            if (cfg == null) return;

            float scale = cfg.scale;
            graphics.method_51448().translate(cfg.hudX, cfg.hudY);
            graphics.method_51448().scale(scale, scale);

            int currentY = 0;
            if (cfg.showSession) {
                graphics.method_51433(client.field_1772, "Session: " + PlaytimeManager.format(PlaytimeManager.sessionSeconds), 0, currentY, cfg.colorSession | 0xFF000000, true);
                currentY += 10;
            }
            if (cfg.showWorld) {
                graphics.method_51433(client.field_1772, "World: " + PlaytimeManager.format(PlaytimeManager.worldSeconds), 0, currentY, cfg.colorWorld | 0xFF000000, true);
                currentY += 10;
            }
            if (cfg.showOverall) {
                graphics.method_51433(client.field_1772, "Overall: " + PlaytimeManager.format(PlaytimeManager.overallSeconds), 0, currentY, cfg.colorOverall | 0xFF000000, true);
            }

            // Undoing the scale before the translate restores the matrix for whatever draws after
            // this callback; without it later HUD drawing would be shifted and scaled.
            graphics.method_51448().scale(1/scale, 1/scale);
            graphics.method_51448().translate(-cfg.hudX, -cfg.hudY);
        });
    }
}
