// Stand-in for Minecraft's LevelStorage.
package net.minecraft;

import java.nio.file.Path;

public class class_32 {
    private final Path savesDir;

    class_32(Path savesDir) { this.savesDir = savesDir; }

    public Path method_19636() { return savesDir; } // saves folder
}
