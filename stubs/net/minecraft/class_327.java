// Stand-in for Minecraft's TextRenderer: a font of 6 px a character.
package net.minecraft;

public class class_327 {
    /**
     * Every character is 6 px; Minecraft's TextRenderer measures each glyph.
     */
    public int method_1727(String text) { return 6 * text.length(); } // width
}
