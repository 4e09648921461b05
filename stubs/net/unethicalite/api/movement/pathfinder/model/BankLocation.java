// Stand-in for the game client, not the client itself: see README.
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;

import net.runelite.api.coords.WorldArea;
import net.unethicalite.client.Static;

public enum BankLocation {
    COMMON_BANK(new WorldArea(2440, 3082, 6, 6, 0));

    private final WorldArea area;

    BankLocation(WorldArea area) {
        this.area = area;
    }

    public WorldArea getArea() {
        return area;
    }

    public static BankLocation getNearestCommon() {
        return Arrays.stream(values()).min(Comparator.comparingInt(b -> b.area.toWorldPointList().get(0)
                .distanceTo(Static.getClient().localPlayer))).orElse(null);
    }
}
