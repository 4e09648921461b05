// Stand-in for the game client, not the client itself: see README.
package net.unethicalite.api.movement.pathfinder;

import net.unethicalite.client.Static;

public class TeleportLoader {
    public static void enterHouse() {
        Static.getClient().log("Teleport to house");
    }
}
