// Stand-in for the game client, not the client itself: see README.
package net.unethicalite.api.entities;

import java.util.function.Predicate;
import java.util.stream.Stream;

import net.runelite.api.Client;
import net.runelite.api.Player;
import net.unethicalite.api.Interactable;
import net.unethicalite.client.Static;

public class Players {
    public static Player getLocal() {
        return Static.getClient().localPlayer;
    }

    public static Player getNearest(Predicate<Player> filter) {
        Client client = Static.getClient();
        return Interactable.nearest(Stream.concat(Stream.of(client.localPlayer), client.players.stream()).filter(filter));
    }
}
