// Stand-in for Minecraft's DrawContext: records each text drawn, after the matrix transform, for `show`.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);
    private final int width, height;
    final List<String> lines = new ArrayList<>();

    class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public Matrix3x2fStack method_51448() { return matrices; }

    public int method_51421() { return width; }

    public int method_51443() { return height; }

    /**
     * Nothing is drawn. The font and shadow flag are ignored, and only position, scale and colour
     * are kept.
     */
    public void method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) { // draw text
        Vector2f at = matrices.transformPosition(x, y, new Vector2f());
        lines.add(String.format("text %s %s %s %08X %s", at.x, at.y, matrices.m00(), color, text));
    }
}
