// Stand-in for Minecraft's ButtonWidget and its builder.
package net.minecraft;

import java.util.function.Consumer;

/**
 * Unlike Minecraft's ButtonWidget, this stub draws no button texture, only the centred label, and
 * a click runs the press action with no sound.
 */
public class class_4185 extends class_339 {
    private class_2561 message;
    private final Consumer<class_4185> onPress;

    private class_4185(int x, int y, int width, int height, class_2561 message, Consumer<class_4185> onPress) {
        super(x, y, width, height);
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder method_46430(class_2561 message, Consumer<class_4185> onPress) { return new Builder(message, onPress); }

    public void method_25355(class_2561 message) { this.message = message; } // set message

    @Override void click() { onPress.accept(this); }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        class_327 font = class_310.method_1551().field_1772;
        String text = message.getString();
        graphics.method_51433(font, text, x + (width - font.method_1727(text)) / 2, y + (height - 8) / 2, -1, true);
    }

    public static class Builder {
        private final class_2561 message;
        private final Consumer<class_4185> onPress;
        private int x, y, width = 150, height = 20;

        Builder(class_2561 message, Consumer<class_4185> onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder method_46433(int x, int y) { // position
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder method_46437(int width, int height) { // size
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() { return new class_4185(x, y, width, height, message, onPress); } // build
    }
}
