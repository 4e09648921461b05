// Stand-in for the game client, not the client itself: see README.
package net.runelite.client.plugins.squire.inventory;

// The item id of each inventory slot; -1 is an empty slot
public class InventorySetup {
    public int[] ids = {};

    public int[] getIds() {
        return ids;
    }
}
