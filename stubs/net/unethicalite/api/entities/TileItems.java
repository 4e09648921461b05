// Stand-in for the game client, not the client itself: see README.
package net.unethicalite.api.entities;

import java.util.function.Predicate;

import net.runelite.api.TileItem;
import net.unethicalite.api.Interactable;
import net.unethicalite.client.Static;

public class TileItems {
    public static TileItem getNearest(Predicate<TileItem> filter) {
        return Interactable.nearest(Static.getClient().groundItems.stream().filter(filter));
    }
}
