// Stand-in for the game client, not the client itself: see README.
package net.runelite.api;

public class ItemComposition {
    public String name = "";
    public String[] inventoryActions = {};

    public String getName() {
        return name;
    }

    public String[] getInventoryActions() {
        return inventoryActions;
    }
}
