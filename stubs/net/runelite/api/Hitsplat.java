// Stand-in for the game client, not the client itself: see README.
package net.runelite.api;

/**
 * This stub carries no hitsplat type; isMine is whatever was passed in, while RuneLite's Hitsplat
 * works it out from the type.
 */
public class Hitsplat {
    private final int amount;
    private final boolean mine;

    public Hitsplat(int amount, boolean mine) {
        this.amount = amount;
        this.mine = mine;
    }

    public int getAmount() {
        return amount;
    }

    public boolean isMine() {
        return mine;
    }
}
