// Stand-in for the game client, not the client itself: see README.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Interactable;
import net.unethicalite.client.Static;

public class Reachable {
    public static boolean isInteractable(Interactable entity) {
        // Reads a preset flag, where the real client checks for a path.
        return !entity.unreachable;
    }

    public static boolean isWalkable(WorldPoint point) {
        return !Static.getClient().blockedTiles.contains(point);
    }
}
