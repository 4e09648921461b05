// Stand-in for the game client, not the client itself: see README.
package net.runelite.api;

import net.unethicalite.api.Interactable;

// An item in the inventory, the equipment or the bank; slot is where it is worn
public class Item extends Interactable {
    public int quantity = 1;
    public boolean tradable = true;
    public EquipmentInventorySlot slot;

    public int getQuantity() {
        return quantity;
    }

    public boolean isTradable() {
        return tradable;
    }
}
