// Stand-in for the game client, not the client itself: see README.
package net.runelite.api;

import net.runelite.api.coords.WorldArea;
import net.unethicalite.client.Static;

public class NPC extends Actor {
    public int size = 1;
    public int healthRatio = -1;
    public boolean dead;

    public int getHealthRatio() {
        return healthRatio;
    }

    public boolean isDead() {
        return dead;
    }

    public WorldArea getWorldArea() {
        return new WorldArea(location.getX(), location.getY(), size, size, location.getPlane());
    }

    @Override
    public void interact(String action) {
        super.interact(action);
        // Here the local player starts interacting as soon as the action is sent; in the game
        // client that only follows once the server reports it.
        Static.getClient().localPlayer.interacting = this;
    }
}
