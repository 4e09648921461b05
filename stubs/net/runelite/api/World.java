// Stand-in for the game client, not the client itself: see README.
package net.runelite.api;

public class World {
    public int id;
    public boolean normal = true;
    public boolean members = true;

    public boolean isNormal() {
        return normal;
    }

    public boolean isMembers() {
        return members;
    }
}
