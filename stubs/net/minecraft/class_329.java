// Stand-in for Minecraft's InGameHud: titles go to the client's log for `show`.
package net.minecraft;

public class class_329 {
    /**
     * Fade times are ignored; Minecraft's InGameHud stores them for titles.
     */
    public void method_34001(int fadeInTicks, int stayTicks, int fadeOutTicks) {} // title times

    public void method_34004(class_2561 title) { class_310.method_1551().event("title " + title.getString()); }

    public void method_34002(class_2561 subtitle) { class_310.method_1551().event("subtitle " + subtitle.getString()); }
}
