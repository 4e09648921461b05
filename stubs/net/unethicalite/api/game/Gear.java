// Stand-in for the game client, not the client itself: see README.
package net.unethicalite.api.game;

import java.util.Arrays;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

public class Gear {
    public static boolean isEquipped(int[] ids) {
        return Arrays.stream(ids).allMatch(id -> id == -1
                || Static.getClient().equipment.stream().anyMatch(item -> item.getId() == id));
    }

    // Wears each item of the setup found in the inventory; what was in its slot goes to the inventory
    public static void swapTo(EquipmentSetup setup) {
        Client client = Static.getClient();
        for (int id : setup.getIds()) {
            Item item = Inventory.getFirst(id);
            if (id == -1 || item == null) {
                continue;
            }
            Item worn = Equipment.fromSlot(item.slot);
            if (worn != null) {
                client.equipment.remove(worn);
                client.inventory.add(worn);
            }
            client.inventory.remove(item);
            client.equipment.add(item);
            client.log("Equip " + item.getName());
        }
    }
}
