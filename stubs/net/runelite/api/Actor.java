// Stand-in for the game client, not the client itself: see README.
package net.runelite.api;

import net.unethicalite.api.Interactable;

public abstract class Actor extends Interactable {
    public transient Actor interacting;

    public Actor getInteracting() {
        return interacting;
    }
}
