// Stand-in for Minecraft's ChatScreen: it does not pause the game.
package net.minecraft;

public class class_408 extends class_437 {
    public class_408() { super(class_2561.method_43470("Chat")); }

    @Override public boolean method_25421() { return false; }
}
