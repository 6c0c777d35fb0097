/*
 * Client screen that edits a PlaytimeConfig in place: toggle buttons and hex boxes change its show
 * and color fields, a text box changes scale, and dragging the preview moves hudX and hudY.
 * Widgets are built in method_25426, each with a callback that writes straight into the shared
 * config object, so the HUD reads new values at once. Dragging is polled from the raw left mouse
 * button state on every render call, not through click events. The config is saved when a drag
 * ends and again in method_25419.
 */
package net.garrotia.playtime;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class PlaytimeConfigScreen extends class_437 {
    private final PlaytimeConfig config;
    private class_342 scaleInput, hexSession, hexWorld, hexOverall;

    // Drag detection variables
    private boolean isDraggingHUD = false;
    /**
     * Pointer position relative to the HUD's top-left when the drag began, so the HUD keeps its
     * grip point instead of snapping its corner to the cursor.
     */
    private double dragOffsetX = 0;
    private double dragOffsetY = 0;

    public PlaytimeConfigScreen(PlaytimeConfig config) {
        super(class_2561.method_43471("gui.playtime.editor"));
        this.config = config;
    }

    @Override
    protected void method_25426() {
        // Base column and row; each toggle row sits 25 px below the previous one, with its hex box
        // 105 px right of the 100 px wide button.
        int x = 20, y = 40;

        // Toggle & Color boxes
        this.method_37063(class_4185.method_46430(getToggleText("Session", config.showSession), b -> {
            config.showSession = !config.showSession;
            b.method_25355(getToggleText("Session", config.showSession));
        }).method_46433(x, y).method_46437(100, 20).method_46431());
        hexSession = createHexBox(x + 105, y, config.colorSession, c -> config.colorSession = c);

        this.method_37063(class_4185.method_46430(getToggleText("World", config.showWorld), b -> {
            config.showWorld = !config.showWorld;
            b.method_25355(getToggleText("World", config.showWorld));
        }).method_46433(x, y + 25).method_46437(100, 20).method_46431());
        hexWorld = createHexBox(x + 105, y + 25, config.colorWorld, c -> config.colorWorld = c);

        this.method_37063(class_4185.method_46430(getToggleText("Overall", config.showOverall), b -> {
            config.showOverall = !config.showOverall;
            b.method_25355(getToggleText("Overall", config.showOverall));
        }).method_46433(x, y + 50).method_46437(100, 20).method_46431());
        hexOverall = createHexBox(x + 105, y + 50, config.colorOverall, c -> config.colorOverall = c);

        // Scale Input
        scaleInput = new class_342(this.field_22793, x + 40, y + 85, 40, 20, class_2561.method_43470("Size"));
        scaleInput.method_1852(String.valueOf(config.scale));
        // Only values above 0.1 are accepted; text that does not parse, such as an empty box
        // mid-edit, throws and is ignored, so the last valid scale stays.
        scaleInput.method_1863(s -> { try { float v = Float.parseFloat(s); if (v > 0.1f) config.scale = v; } catch (Exception ignored) {} });
        this.method_37063(scaleInput);
    }

    private class_342 createHexBox(int x, int y, int initial, Consumer<Integer> updater) {
        class_342 box = new class_342(this.field_22793, x, y, 60, 20, class_2561.method_43470("Hex"));
        // The low 24 bits are shown as six upper-case hex digits, e.g. 0xFF8800 as FF8800 and
        // 0x0000FF as 0000FF.
        box.method_1852(String.format("%06X", initial & 0xFFFFFF));
        box.method_1880(6);
        // Text is parsed as base 16 and passed to updater; an empty or non-hex string throws and
        // is swallowed, leaving the previous color in place.
        box.method_1863(s -> { try { updater.accept(Integer.parseInt(s, 16)); } catch (Exception ignored) {} });
        this.method_37063(box);
        return box;
    }

    private class_2561 getToggleText(String name, boolean active) {
        // §a and §c are Minecraft formatting codes for green and red, so an enabled row reads as a
        // green check mark and a disabled one as a red cross.
        return class_2561.method_43470((active ? "§a✔ " : "§c✘ ") + name);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        this.method_25420(graphics, mouseX, mouseY, delta);

        // --- DRAG DETECTION LOGIC ---
        long window = class_310.method_1551().method_22683().method_4490();
        // Because the button state is read each frame, a press that starts outside the HUD box
        // never begins a drag, even if the cursor later moves over the HUD.
        boolean isMousePressed = GLFW.glfwGetMouseButton(window, GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;

        // The hit box is 100 by 30 units scaled, e.g. at scale 1.5 it covers 150 by 45 pixels from
        // hudX, hudY.
        int w = (int)(100 * config.scale);
        int h = (int)(30 * config.scale); // Approx height with all 3 rows

        if (isMousePressed) {
            if (!isDraggingHUD) {
                // Check if mouse just clicked inside the HUD area
                if (mouseX >= config.hudX && mouseX <= config.hudX + w && mouseY >= config.hudY && mouseY <= config.hudY + h) {
                    isDraggingHUD = true;
                    // With the HUD at 20,20 and a press at 35,28 the offsets are 15 and 8, so
                    // moving the mouse to 100,50 puts the HUD at 85,42.
                    dragOffsetX = mouseX - config.hudX;
                    dragOffsetY = mouseY - config.hudY;
                }
            } else {
                // Continue dragging
                config.hudX = (int)(mouseX - dragOffsetX);
                config.hudY = (int)(mouseY - dragOffsetY);
            }
        } else {
            if (isDraggingHUD) {
                isDraggingHUD = false;
                config.save(); // Save position once dropped
            }
        }

        // The preview is drawn before the call to super and the two labels after it.
        renderHUDPreview(graphics);
        super.method_25394(graphics, mouseX, mouseY, delta);

        graphics.method_51433(this.field_22793, "§lPLAYTIME EDITOR", 20, 15, 0xFFFFFFFF, true);
        graphics.method_51433(this.field_22793, "§7SIZE:", 20, 90, 0xAAAAAAAA, true);
    }

    private void renderHUDPreview(class_332 g) {
        float scale = config.scale;
        // Translating then scaling makes text drawn at 0,0 land at hudX, hudY with its size
        // multiplied; the inverse scale and translate at the end undo both in reverse order so
        // later drawing is not shifted.
        g.method_51448().translate(config.hudX, config.hudY);
        g.method_51448().scale(scale, scale);

        int y = 0;
        // Rows stack 10 units apart and a hidden row takes no space, so with Session off the World
        // line starts at y 0.
        if (config.showSession) {
            g.method_51433(this.field_22793, "Session: " + PlaytimeManager.format(PlaytimeManager.sessionSeconds), 0, y, config.colorSession | 0xFF000000, true);
            y += 10;
        }
        if (config.showWorld) {
            g.method_51433(this.field_22793, "World: " + PlaytimeManager.format(PlaytimeManager.worldSeconds), 0, y, config.colorWorld | 0xFF000000, true);
            y += 10;
        }
        if (config.showOverall) {
            g.method_51433(this.field_22793, "Overall: " + PlaytimeManager.format(PlaytimeManager.overallSeconds), 0, y, config.colorOverall | 0xFF000000, true);
        }

        g.method_51448().scale(1/scale, 1/scale);
        g.method_51448().translate(-config.hudX, -config.hudY);
    }

    @Override public boolean method_25421() { return false; }

    @Override
    public void method_25419() {
        // Saving here persists toggle, color and scale edits, which are otherwise written only
        // when a drag ends.
        config.save();
        super.method_25419();
    }

    // Blur only, so the world stays visible behind the editor
    @Override
    public void method_25420(class_332 g, int mX, int mY, float d) { this.method_52752(g); }
}
