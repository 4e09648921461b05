// Stand-in for the game client, not the client itself: see README.
package net.unethicalite.client;

import net.runelite.api.Client;
import net.runelite.client.eventbus.EventBus;

public class Static {
    private static Client client;
    private static EventBus eventBus;

    public static Client getClient() {
        return client;
    }

    public static EventBus getEventBus() {
        return eventBus;
    }

    public static void set(Client current, EventBus bus) {
        client = current;
        eventBus = bus;
    }
}
