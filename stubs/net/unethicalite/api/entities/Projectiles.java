// Stand-in for the game client, not the client itself: see README.
package net.unethicalite.api.entities;

import net.runelite.api.Projectile;
import net.unethicalite.client.Static;

public class Projectiles {
    public static Projectile getNearest(int id) {
        // Takes the first match in list order, not the nearest one as the real client does.
        return Static.getClient().projectiles.stream().filter(p -> p.getId() == id).findFirst().orElse(null);
    }
}
