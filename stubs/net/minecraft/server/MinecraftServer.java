// Stand-in for Minecraft's server, integrated (started by the client's `play`) and dedicated (main, on
// world/ in the game dir, driven by commands on standard input: join, leave, wait SECONDS, stop).
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_5218;

/**
 * Unlike Minecraft's server, this stub runs no tick loop of its own and ticks only while a wait
 * command runs, and its player count changes only through join and leave commands.
 */
public class MinecraftServer {
    private final Path worldDir;
    private final boolean dedicated;
    public int players;

    public MinecraftServer(Path worldDir, boolean dedicated) {
        this.worldDir = worldDir;
        this.dedicated = dedicated;
    }

    public static void main(String[] args) throws Exception {
        MinecraftServer server = new MinecraftServer(Path.of("world"), true);
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            String[] c = line.trim().split(" ", 2);
            switch (c[0]) {
                case "join" -> server.players++;
                case "leave" -> server.players = Math.max(0, server.players - 1);
                case "wait" -> run(c[1], server::tick);
                default -> System.out.println("unknown command: " + line);
            }
        }
        server.stop();
    }

    /** Game time: a tick every 50 ms of wall clock, for the given seconds. */
    public static void run(String seconds, Runnable tick) throws InterruptedException {
        long start = System.currentTimeMillis();
        for (long i = 1; i <= Math.round(Double.parseDouble(seconds) * 20); i++) {
            Thread.sleep(Math.max(0, start + i * 50 - System.currentTimeMillis()));
            tick.run();
        }
    }

    public void start() throws IOException {
        method_3735();
        ServerLifecycleEvents.SERVER_STARTED.listeners.forEach(l -> l.accept(this));
    }

    public void tick() { ServerTickEvents.END_SERVER_TICK.listeners.forEach(l -> l.accept(this)); }

    public void stop() { ServerLifecycleEvents.SERVER_STOPPING.listeners.forEach(l -> l.accept(this)); }

    public void method_3735() throws IOException { Files.createDirectories(worldDir); } // loadWorld

    public Path method_27050(class_5218 savePath) { return worldDir.resolve(savePath.path).normalize(); }

    public int method_3788() { return players; }

    public boolean method_3816() { return dedicated; }
}
