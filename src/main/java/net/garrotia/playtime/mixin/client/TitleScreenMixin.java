/*
 * Draws the total tracked playtime in the bottom-right corner of a client screen after that screen
 * renders. The value is the shared static PlaytimeManager.overallSeconds, read on every frame and
 * formatted by PlaytimeManager.format.
 */
package net.garrotia.playtime.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.garrotia.playtime.PlaytimeManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_442.class)
public abstract class TitleScreenMixin extends class_437 {
    /**
     * This constructor is needed only because the mixin extends the target's superclass to reach
     * its inherited fields.
     */
    protected TitleScreenMixin(class_2561 title) {
        super(title);
    }

    @Inject(method = "method_25394", at = @At("TAIL")) // render
    private void drawPlaytime(class_332 graphics, int mouseX, int mouseY, float delta, CallbackInfo ci) {
            if (this.field_22793 == null) return;
            long seconds = PlaytimeManager.overallSeconds;
            String timeText = seconds <= 0 ? "No Playtime Tracked" : "Total Playtime: " + PlaytimeManager.format(seconds);
            int guiWidth = graphics.method_51421();
            int guiHeight = graphics.method_51443();
            // The text is right-aligned 5 pixels from the edge: a GUI width of 320 and a text
            // width of 100 give x 215, and y sits 20 pixels above the bottom.
            int x = guiWidth - this.field_22793.method_1727(timeText) - 5;
            int y = guiHeight - 20;
            graphics.method_51433(this.field_22793, timeText, x, y, -1, true);
    }
}
