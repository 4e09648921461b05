// Stand-in for the game client, not the client itself: see README.
package net.unethicalite.api.entities;

import java.util.Arrays;

import net.runelite.api.NPC;
import net.unethicalite.api.Interactable;
import net.unethicalite.client.Static;

public class NPCs {
    public static NPC getNearest(String... names) {
        return Interactable.nearest(Static.getClient().npcs.stream().filter(n -> Arrays.asList(names).contains(n.getName())));
    }
}
