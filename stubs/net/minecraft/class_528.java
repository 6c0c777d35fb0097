// Stand-in for Minecraft's world selection list: a 270 px wide row of 36 px per save folder.
package net.minecraft;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists save folders sorted by name and draws each row as its folder name only, while Minecraft
 * sorts by last played and shows more.
 */
public class class_528 extends class_339 {
    private final List<class_4272> entries = new ArrayList<>();

    class_528(File saves, int screenWidth) {
        super(screenWidth / 2 - 135, 48, 270, 36);
        File[] worlds = saves.listFiles(File::isDirectory);
        if (worlds != null) Arrays.stream(worlds).sorted().forEach(w -> entries.add(new class_4272(new class_34(w.getName()))));
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        for (int i = 0; i < entries.size(); i++) entries.get(i).method_25343(graphics, i, y + height * i, x, width, height, mouseX, mouseY, false, delta);
    }

    public static class class_4272 { // world entry
        private final class_34 field_19138;

        class_4272(class_34 summary) { field_19138 = summary; }

        public void method_25343(class_332 graphics, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float delta) {
            graphics.method_51433(class_310.method_1551().field_1772, field_19138.method_248(), x + 35, y + 1, -1, false);
        }
    }
}
