// Stand-in for the game client, not the client itself: see README.
package net.runelite.client.plugins.squire;

import java.util.concurrent.CompletableFuture;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.client.Static;

public class BankLoadouts {
    // With the bank open, moves the loadout's items from the bank to the inventory; tells whether all came
    public static CompletableFuture<Boolean> withdraw(BankLoadout loadout, boolean depositInventory) {
        Client client = Static.getClient();
        if (!client.bankOpen) {
            return CompletableFuture.completedFuture(false);
        }
        if (depositInventory) {
            client.bank.addAll(client.inventory);
            client.inventory.clear();
            client.log("Deposit inventory");
        }
        boolean complete = true;
        for (int id : loadout.getInventorySetup().getIds()) {
            Item item = client.bank.stream().filter(i -> i.getId() == id).findFirst().orElse(null);
            if (item == null) {
                complete &= id == -1;
                continue;
            }
            client.bank.remove(item);
            client.inventory.add(item);
            client.log("Withdraw " + item.getName());
        }
        return CompletableFuture.completedFuture(complete);
    }
}
