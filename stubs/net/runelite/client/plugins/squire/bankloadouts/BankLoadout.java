// Stand-in for the game client, not the client itself: see README.
package net.runelite.client.plugins.squire.bankloadouts;

import net.runelite.client.plugins.squire.inventory.InventorySetup;

public class BankLoadout {
    public InventorySetup inventorySetup = new InventorySetup();

    public InventorySetup getInventorySetup() {
        return inventorySetup;
    }
}
