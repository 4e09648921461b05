// Stand-in for the game client, not the client itself: see README.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Movement {
    public static void setDestination(WorldPoint destination) {
        Static.getClient().destination = destination;
        Static.getClient().log("Walk to " + destination);
    }

    public static void walkTo(WorldArea area) {
        // Only logs and leaves destination unset, where the real client walks toward the area.
        Static.getClient().log("Walk to " + area);
    }

    public static boolean isRunEnabled() {
        return Static.getClient().runEnabled;
    }

    public static int getRunEnergy() {
        return Static.getClient().runEnergy;
    }

    public static void toggleRun() {
        Client client = Static.getClient();
        client.runEnabled = !client.runEnabled;
        client.log("Run: " + (client.runEnabled ? "on" : "off"));
    }
}
