// Stand-in for Minecraft's LevelSummary.
package net.minecraft;

public class class_34 {
    private final String name;

    class_34(String name) { this.name = name; }

    public String method_248() { return name; } // save folder's name
}
