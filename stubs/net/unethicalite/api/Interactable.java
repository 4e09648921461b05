// Stand-in for the game client, not the client itself: see README.
package net.unethicalite.api;

import java.util.Arrays;
import java.util.Comparator;
import java.util.stream.Stream;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

// What every entity of the scene shares; names are compared with Objects.equals, so null matches null
public abstract class Interactable {
    public String name;
    public int id;
    public WorldPoint location;
    public String[] actions = {};
    public boolean unreachable;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public WorldPoint getWorldLocation() {
        return location;
    }

    public boolean hasAction(String... names) {
        return Arrays.stream(actions).anyMatch(Arrays.asList(names)::contains);
    }

    public void interact(String action) {
        // Only logs the action, where the real client sends it to the game.
        Static.getClient().log(getClass().getSimpleName() + " " + name + ": " + action);
    }

    public static <T extends Interactable> T nearest(Stream<T> entities) {
        WorldPoint here = Static.getClient().localPlayer.getWorldLocation();
        return entities.min(Comparator.comparingInt(e -> e.getWorldLocation().distanceTo(here))).orElse(null);
    }
}
