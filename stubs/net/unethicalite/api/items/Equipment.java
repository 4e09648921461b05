// Stand-in for the game client, not the client itself: see README.
package net.unethicalite.api.items;

import java.util.Arrays;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Equipment {
    public static boolean contains(String... names) {
        return Static.getClient().equipment.stream().anyMatch(item -> Arrays.asList(names).contains(item.getName()));
    }

    public static Item fromSlot(EquipmentInventorySlot slot) {
        return Static.getClient().equipment.stream().filter(item -> item.slot == slot).findFirst().orElse(null);
    }
}
