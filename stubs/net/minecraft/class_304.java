// Stand-in for Minecraft's KeyBinding: it registers itself when made, and `key` presses those bound to the key.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();
    private final int code;
    private int timesPressed;

    /**
     * The translation key and type are dropped; Minecraft's KeyBinding keeps both.
     */
    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.code = code;
        ALL.add(this);
    }

    static void press(int code) { for (class_304 k : ALL) if (k.code == code) k.timesPressed++; }

    public boolean method_1436() { // was pressed
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public enum class_11900 { field_62556 } // category: misc
}
