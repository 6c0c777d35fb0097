package net.garrotia.playtime;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1109;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

/**
 * Client entry: loads config, hooks milestones to a title and sound, and opens the editor with K.
 */
@Environment(EnvType.CLIENT)
public class PlaytimeTrackerClient implements ClientModInitializer {
    public static PlaytimeConfig config;
    private static class_304 configKey;

    @Override
    public void onInitializeClient() {
        // Загружаем конфиг (при ошибке чтения используются настройки по умолчанию)
        config = PlaytimeConfig.load();

        // На случай, если загрузка вернула null, задаем стандартные настройки вручную
        if (config == null) {
            config = new PlaytimeConfig();
        }

        // Runs from the server tick thread, so the title and sound are handed to the client thread,
        // where the checks that a player and the HUD exist come before showing the title.
        PlaytimeManager.milestoneCallback = (hours) -> {
            class_310 client = class_310.method_1551();
            client.execute(() -> {
                if (client.field_1724 != null && client.field_1705 != null) {
                    client.field_1705.method_34001(10, 70, 20);
                    client.field_1705.method_34004(class_2561.method_43470("§6§l" + hours + " HOURS"));
                    client.field_1705.method_34002(class_2561.method_43469("playtime-tracker.milestone.message", hours));
                    client.method_1483().method_4873(class_1109.method_4757(class_3417.field_15195, 1.0f, 1.0f));
                }
            });
        };

        PlaytimeHUD.register();

        // Регистрация клавиши (K)
        configKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.playtime.settings",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_K,
                class_304.class_11900.field_62556
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Если клиент не прогружен или игрока нет в игре — ничего не делаем
            if (client == null || client.field_1724 == null) return;

            // Drains every queued key press so presses do not accumulate, but opens the editor
            // only when no other screen is shown.
            while (configKey.method_1436()) {
                if (client.field_1755 == null) {
                    client.method_1507(new PlaytimeConfigScreen(config));
                }
            }
        });
    }
}
