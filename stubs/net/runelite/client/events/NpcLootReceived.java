// Stand-in for the game client, not the client itself: see README.
package net.runelite.client.events;

import java.util.Collection;

import net.runelite.client.game.ItemStack;

public class NpcLootReceived {
    /**
     * This stub carries only the items; RuneLite's event also names the NPC that dropped them.
     */
    private final Collection<ItemStack> items;

    public NpcLootReceived(Collection<ItemStack> items) {
        this.items = items;
    }

    public Collection<ItemStack> getItems() {
        return items;
    }
}
