// Stand-in for Minecraft's TextFieldWidget: text cut to the max length, then the changed listener.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private final class_327 font;
    private String text = "";
    private int maxLength = 32;
    private Consumer<String> listener;

    public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height);
        this.font = font;
    }

    public void method_1852(String text) { // set text
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (listener != null) listener.accept(this.text);
    }

    public void method_1863(Consumer<String> listener) { this.listener = listener; } // changed listener

    public void method_1880(int maxLength) { this.maxLength = maxLength; } // max length

    /**
     * Draws just the text; Minecraft also draws box and cursor.
     */
    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        graphics.method_51433(font, text, x + 4, y + (height - 8) / 2, 0xFFE0E0E0, true);
    }
}
