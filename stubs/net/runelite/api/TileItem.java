// Stand-in for the game client, not the client itself: see README.
package net.runelite.api;

import net.unethicalite.api.Interactable;

public class TileItem extends Interactable {
    public int quantity = 1;

    public int getQuantity() {
        return quantity;
    }
}
