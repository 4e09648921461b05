// Stand-in for the game client, not the client itself: see README.
package net.runelite.client;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.inject.Guice;
import com.google.inject.Injector;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import net.runelite.api.Client;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

// The host's part: starts a plug-in on a world and ticks it
public class RuneLite {
    private static final String PLUGIN = "gg.normetro.corp.SquireCorp";

    // A scene file: the world, and config values by group and key
    private static class Scene {
        Client world = new Client();
        Map<String, Map<String, JsonElement>> config = new HashMap<>();
    }

    // Builds the client's injector and the plug-in's child injector, then starts the plug-in
    @SuppressWarnings("unchecked")
    public static Injector start(Plugin plugin, Client client) {
        EventBus eventBus = new EventBus();
        Static.set(client, eventBus);
        Injector injector = Guice.createInjector(binder -> {
            binder.bind(Client.class).toInstance(client);
            binder.bind(EventBus.class).toInstance(eventBus);
            binder.bind(ConfigManager.class).toInstance(new ConfigManager());
            binder.bind(OverlayManager.class).toInstance(new OverlayManager());
        });
        Injector pluginInjector = injector.createChildInjector(binder -> {
            binder.bind((Class<Plugin>) plugin.getClass()).toInstance(plugin);
            binder.install(plugin);
        });
        plugin.startUp();
        eventBus.register(plugin);
        return pluginInjector;
    }

    public static void stop(Plugin plugin) {
        plugin.shutDown();
        Static.getEventBus().unregister(plugin);
    }

    // Arguments: the scene file and the number of ticks
    public static void main(String[] args) throws Exception {
        // RuneLite's main opens the client window, but this one reads a scene file, ticks the
        // plug-in a set number of times, prints the client log and draws the overlays to
        // overlay.png.
        System.setProperty("java.awt.headless", "true");
        Scene scene;
        try (Reader reader = Files.newBufferedReader(Path.of(args[0]))) {
            scene = new Gson().fromJson(reader, Scene.class);
        }
        int ticks = args.length > 1 ? Integer.parseInt(args[1]) : 5;
        Client client = scene.world;
        Plugin plugin = (Plugin) Class.forName(PLUGIN).getDeclaredConstructor().newInstance();
        Injector injector = start(plugin, client);
        ConfigManager configManager = injector.getInstance(ConfigManager.class);
        scene.config.forEach((group, values) -> values.forEach((key, value) -> configManager.setConfiguration(group, key, value)));

        EventBus eventBus = injector.getInstance(EventBus.class);
        for (int tick = 1; tick <= ticks; tick++) {
            int seen = client.log.size();
            client.tickCount++;
            eventBus.post(new GameTick());
            System.out.println("Tick " + tick + ":");
            client.log.subList(seen, client.log.size()).forEach(line -> System.out.println("  " + line));
        }

        List<Overlay> overlays = injector.getInstance(OverlayManager.class).getOverlays();
        BufferedImage image = new BufferedImage(200, 100 * Math.max(1, overlays.size()), BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < overlays.size(); i++) {
            Graphics2D graphics = image.createGraphics();
            graphics.translate(0, 100 * i);
            overlays.get(i).render(graphics);
            graphics.dispose();
        }
        ImageIO.write(image, "png", new File("overlay.png"));
        System.out.println("Overlays drawn to overlay.png");
        stop(plugin);
    }
}
