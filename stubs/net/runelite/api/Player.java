// Stand-in for the game client, not the client itself: see README.
package net.runelite.api;

public class Player extends Actor {
    public boolean friend;

    public boolean isFriend() {
        return friend;
    }
}
