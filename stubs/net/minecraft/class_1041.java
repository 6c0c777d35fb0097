// Stand-in for Minecraft's Window: a real GLFW window with no client API, 854x480 at GUI scale 1.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_1041 {
    final int width = 854, height = 480;
    private final long handle;

    class_1041() {
        if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW could not start: is there a display?");
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        handle = GLFW.glfwCreateWindow(width, height, "Minecraft (stand-in)", 0, 0);
    }

    public long method_4490() { return handle; }
}
