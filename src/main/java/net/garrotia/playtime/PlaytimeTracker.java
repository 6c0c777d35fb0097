/*
 * Server-side initializer that drives the playtime counters from wall-clock time. At startup it
 * loads overall time; when a server starts it loads that world's playtime.json and sets the timing
 * baseline; each server tick turns elapsed milliseconds into whole seconds for PlaytimeManager; on
 * stop, and about once per minute of world time, both files are saved. lastTickTime is the shared
 * baseline, with 0 meaning none is set yet.
 */
package net.garrotia.playtime;

import java.nio.file.Path;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_5218;

public class PlaytimeTracker implements ModInitializer {
    private long lastTickTime = 0;

    @Override
    public void onInitialize() {
        // 1. Загружаем глобальное время при запуске
        PlaytimeManager.loadOverall();

        // 2. Событие старта сервера
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            try {
                // The same playtime.json under the path from class_5218.field_24188 is used for
                // loading, the stop save and the autosave.
                Path worldPath = server.method_27050(class_5218.field_24188).resolve("playtime.json");
                PlaytimeManager.loadWorldTime(worldPath);
                PlaytimeManager.sessionSeconds = 0; // Обнуляем сессию
                // Setting the baseline here makes the first tick measure from server start instead
                // of only setting the baseline.
                lastTickTime = System.currentTimeMillis();
            } catch (Exception e) {
                System.err.println("[PlaytimeTracker] Failed to load world time on startup!");
            }
        });

        // 3. Событие остановки сервера
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            try {
                Path worldPath = server.method_27050(class_5218.field_24188).resolve("playtime.json");
                PlaytimeManager.saveAll(worldPath);
            } catch (Exception e) {
                System.err.println("[PlaytimeTracker] Failed to save time on server stop!");
            }
        });

        // 4. Логика таймера (каждый тик)
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // На выделенном сервере без игроков время не считаем
            if (server.method_3788() == 0 && server.method_3816()) {
                // Clearing the baseline means time spent in this state is never counted: the first
                // tick afterwards only sets a new baseline.
                lastTickTime = 0;
                return;
            }

            long currentTime = System.currentTimeMillis();

            if (lastTickTime == 0) {
                lastTickTime = currentTime;
                return;
            }

            long diff = currentTime - lastTickTime;
            // Считаем секунды только если прошла хотя бы 1 полная секунда
            if (diff >= 1000) {
                // E.g. diff 2350 adds 2 seconds and moves the baseline to currentTime minus 350,
                // so the leftover 350 ms counts toward the next second instead of being lost.
                long secondsToAdd = diff / 1000;
                for (int i = 0; i < secondsToAdd; i++) {
                    PlaytimeManager.incrementSeconds();
                }
                // Сохраняем остаток миллисекунд для следующего тика
                lastTickTime = currentTime - (diff % 1000);

                // Автосохранение мира раз в минуту
                if (PlaytimeManager.worldSeconds % 60 < secondsToAdd) {
                    try {
                        Path worldPath = server.method_27050(class_5218.field_24188).resolve("playtime.json");
                        // The enclosing check fires when this batch crossed a multiple of 60 world
                        // seconds: adding 3 to go from 58 to 61 leaves 61 % 60 = 1, below 3, so it
                        // saves; adding 1 to reach 60 gives 0, below 1.
                        PlaytimeManager.saveAll(worldPath);
                    } catch (Exception ignored) {}
                }
            }
        });
    }
}
