// Stand-in for Minecraft's client: a real GLFW window, the title screen, the world list, screens, HUD,
// sounds and key bindings, driven by commands on standard input (shared/host.md). A tick is 50 ms:
// client tick, server tick (unless a pausing screen is open), frame; a frame also follows each command.
// The integrated server runs on its own thread; the HUD and sounds may be touched on the render thread
// only, and execute hands work to it (run before each frame).
package net.minecraft;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.server.MinecraftServer;
import org.lwjgl.glfw.GLFW;

public class class_310 implements Executor {
    private static class_310 instance;
    public final class_315 field_1690 = new class_315(); // options
    public class_437 field_1755; // open screen
    public final class_327 field_1772 = new class_327(); // text renderer
    public class_746 field_1724; // player
    public final class_329 field_1705 = new class_329(); // in-game HUD
    private final class_340 debugHud = new class_340();
    private final class_1144 soundManager = new class_1144();
    private final class_1041 window = new class_1041();
    private final class_32 levelStorage = new class_32(Path.of("saves"));
    private MinecraftServer server;
    private class_332 frame;
    private final List<String> events = new ArrayList<>(); // titles and sounds since the last `show`
    private final Thread renderThread = Thread.currentThread();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final ExecutorService serverThread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "Server thread");
        t.setDaemon(true);
        return t;
    });
    private final PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);

    public static void main(String[] args) throws Exception {
        instance = new class_310();
        instance.method_1514();
    }

    public static class_310 method_1551() { return instance; }

    public class_340 method_53526() { return debugHud; }

    public class_1144 method_1483() { return soundManager; }

    public class_1041 method_22683() { return window; }

    public class_32 method_1586() { return levelStorage; }

    @Override
    public void execute(Runnable task) {
        if (Thread.currentThread() == renderThread) task.run();
        else tasks.add(task);
    }

    void event(String event) {
        if (Thread.currentThread() != renderThread) throw new IllegalStateException("Not on the render thread: " + event);
        events.add(event);
    }

    private void onServer(Callable<?> work) {
        try {
            serverThread.submit(work).get();
        } catch (Exception e) {
            throw new IllegalStateException("The integrated server crashed", e);
        }
    }

    /**
     * Unlike Minecraft's setScreen, the previous screen is not told it is being removed. A null
     * screen just clears the screen, instead of showing the title screen when no world is loaded.
     */
    public void method_1507(class_437 screen) { // set screen
        field_1755 = screen;
        if (screen != null) screen.init(field_1772, window.width, window.height);
    }

    public void method_1514() throws Exception { // run
        method_1507(new class_442());
        render();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); render()) {
            String[] c = line.trim().split(" ", 2);
            String arg = c.length > 1 ? c[1] : "";
            switch (c[0]) {
                case "worlds" -> method_1507(new class_437(class_2561.method_43470("Select World")) {
                    @Override protected void method_25426() { method_37063(new class_528(levelStorage.method_19636().toFile(), width)); }
                });
                case "play" -> {
                    server = new MinecraftServer(levelStorage.method_19636().resolve(arg), false);
                    onServer(() -> { server.start(); return null; });
                    server.players = 1;
                    field_1724 = new class_746();
                    method_1507(null);
                }
                case "wait" -> MinecraftServer.run(arg, () -> {
                    ClientTickEvents.END_CLIENT_TICK.listeners.forEach(l -> l.accept(this));
                    if (server != null && (field_1755 == null || !field_1755.method_25421())) {
                        onServer(() -> { server.tick(); return null; });
                    }
                    render();
                });
                case "key" -> key(arg);
                case "click" -> {
                    String[] at = arg.split(" ");
                    if (field_1755 != null) field_1755.click(Integer.parseInt(at[0]), Integer.parseInt(at[1]));
                }
                case "type" -> { if (field_1755 != null) field_1755.type(arg); }
                case "show" -> {
                    frame.lines.forEach(out::println);
                    events.forEach(out::println);
                    events.clear();
                }
                default -> out.println("unknown command: " + line);
            }
        }
        if (server != null) onServer(() -> { server.stop(); return null; });
        GLFW.glfwTerminate();
    }

    private void key(String name) {
        switch (name) {
            case "F1" -> field_1690.field_1842 = !field_1690.field_1842;
            case "F3" -> debugHud.shown = !debugHud.shown;
            case "T" -> { if (field_1755 == null && field_1724 != null) method_1507(new class_408()); }
            // ESC closes any open screen here, whereas Minecraft first asks the screen whether ESC
            // may close it.
            case "ESC" -> { if (field_1755 != null) field_1755.method_25419(); }
            default -> { if (name.length() == 1) class_304.press(Character.toUpperCase(name.charAt(0))); }
        }
    }

    private void render() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        GLFW.glfwPollEvents();
        double[] x = new double[1], y = new double[1];
        GLFW.glfwGetCursorPos(window.method_4490(), x, y);
        frame = new class_332(window.width, window.height);
        if (field_1724 != null) HudRenderCallback.EVENT.listeners.forEach(l -> l.onHudRender(frame, new class_9779()));
        // Screens always get a partial-tick delta of 0, where Minecraft passes the frame's real
        // delta.
        if (field_1755 != null) field_1755.method_25394(frame, (int) x[0], (int) y[0], 0);
    }
}
