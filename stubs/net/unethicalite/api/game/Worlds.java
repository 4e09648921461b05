// Stand-in for the game client, not the client itself: see README.
package net.unethicalite.api.game;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.GameState;
import net.runelite.api.World;
import net.runelite.api.events.GameStateChanged;
import net.unethicalite.client.Static;

public class Worlds {
    public static World getRandom(Predicate<World> filter) {
        List<World> worlds = Static.getClient().worlds.stream().filter(filter).collect(Collectors.toList());
        return worlds.isEmpty() ? null : worlds.get(ThreadLocalRandom.current().nextInt(worlds.size()));
    }

    public static boolean isHopperOpen() {
        return Static.getClient().hopperOpen;
    }

    public static void openHopper() {
        Static.getClient().hopperOpen = true;
        Static.getClient().log("Open world hopper");
    }

    public static void hopTo(World world) {
        // Only logs and posts a hopping state, where the real client actually changes world.
        Static.getClient().log("Hop to world " + world.id);
        Static.getEventBus().post(new GameStateChanged(GameState.HOPPING));
    }
}
