// Stand-in for the game client, not the client itself: see README.
package net.runelite.api;

public enum EquipmentInventorySlot {
    /**
     * Only WEAPON exists in this stub; RuneLite's enum has every worn slot, each with its slot
     * index.
     */
    WEAPON
}
