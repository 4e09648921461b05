// Stand-in for the game client, not the client itself: see README.
package net.runelite.api;

import net.unethicalite.api.Interactable;

public class TileObject extends Interactable {
}
