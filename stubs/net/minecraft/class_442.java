// Stand-in for Minecraft's TitleScreen.
package net.minecraft;

/**
 * Adds no buttons, unlike Minecraft's TitleScreen.
 */
public class class_442 extends class_437 {
    public class_442() { super(class_2561.method_43470("Minecraft")); }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        super.method_25394(graphics, mouseX, mouseY, delta);
        graphics.method_51433(field_22793, "Minecraft 1.21.9 (stand-in)", 2, height - 10, -1, true);
    }
}
