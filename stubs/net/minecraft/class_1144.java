// Stand-in for Minecraft's SoundManager: sounds go to the client's log for `show`.
package net.minecraft;

public class class_1144 {
    public void method_4873(class_1113 sound) { class_310.method_1551().event("sound " + sound.sound().id); } // play
}
