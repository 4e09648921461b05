// Stand-in for the game client, not the client itself: see README.
package net.unethicalite.api.movement.pathfinder.model;

import net.runelite.api.coords.WorldArea;

public enum BankLocation {
    COMMON_BANK(new WorldArea(2440, 3082, 6, 6, 0));

    private final WorldArea area;

    BankLocation(WorldArea area) {
        this.area = area;
    }

    public WorldArea getArea() {
        return area;
    }

    // The stand-in knows one bank
    public static BankLocation getNearestCommon() {
        return COMMON_BANK;
    }
}
