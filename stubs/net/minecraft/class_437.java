// Stand-in for Minecraft's Screen: its widgets drawn in order, `click` and `type` from the commands.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Minecraft's Screen stops at the first child that handles a click, but this stub clicks every
 * child under the point, and only a text box takes focus.
 */
public class class_437 {
    protected class_327 field_22793; // text renderer
    protected int width, height;
    private final List<class_339> children = new ArrayList<>();
    private class_342 focused;

    protected class_437(class_2561 title) {}

    void init(class_327 textRenderer, int width, int height) {
        field_22793 = textRenderer;
        this.width = width;
        this.height = height;
        children.clear();
        method_25426();
    }

    protected void method_25426() {} // init

    protected <T extends class_339> T method_37063(T child) { // add child
        children.add(child);
        return child;
    }

    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) { // render
        for (class_339 child : children) child.method_25394(graphics, mouseX, mouseY, delta);
    }

    public void method_25420(class_332 graphics, int mouseX, int mouseY, float delta) {} // background

    public void method_52752(class_332 graphics) {} // in-game background

    public boolean method_25421() { return true; } // pauses the game

    public void method_25419() { class_310.method_1551().method_1507(null); } // close

    void click(int x, int y) {
        for (class_339 c : children) {
            if (x >= c.x && x < c.x + c.width && y >= c.y && y < c.y + c.height) {
                focused = c instanceof class_342 box ? box : null;
                c.click();
            }
        }
    }

    void type(String text) { if (focused != null) focused.method_1852(text); }
}
