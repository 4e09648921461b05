// Stand-in for the game client, not the client itself: see README.
package net.unethicalite.api.widgets;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.unethicalite.client.Static;

public class Prayers {
    public static void disableAll() {
        Client client = Static.getClient();
        if (!client.activePrayers.isEmpty()) {
            client.activePrayers.clear();
            client.log("Prayers off");
        }
    }

    public static List<Prayer> getMeleePrayer() {
        return List.of(Prayer.PIETY);
    }

    // Turns on each given prayer that is off; true when one changed
    public static boolean flick(List<Prayer> prayers) {
        Client client = Static.getClient();
        boolean changed = false;
        for (Prayer prayer : prayers) {
            if (client.activePrayers.add(prayer)) {
                client.log("Prayer " + prayer + ": on");
                changed = true;
            }
        }
        return changed;
    }

    public static int getPoints() {
        return Static.getClient().prayerPoints;
    }
}
