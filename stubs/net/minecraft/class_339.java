// Stand-in for Minecraft's ClickableWidget: a placed widget that a screen draws and clicks.
package net.minecraft;

public abstract class class_339 {
    protected int x, y, width, height;

    protected class_339(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public abstract void method_25394(class_332 graphics, int mouseX, int mouseY, float delta); // render

    void click() {}
}
