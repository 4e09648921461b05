// Stand-in for the game client, not the client itself: see README.
package net.runelite.api;

public class Projectile {
    public int id;

    public int getId() {
        return id;
    }
}
