// Stand-in for the game client, not the client itself: see README.
package net.runelite.client.plugins.squire;

import net.runelite.api.Client;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.client.Static;

// A config value naming one setup of the framework's stores by its id; -1 selects nothing
public class SetupSelection {
    public int id = -1;

    public Object selected(Class<?> type) {
        Client client = Static.getClient();
        return (type == BankLoadout.class ? client.bankLoadouts : client.equipmentSetups).get(id);
    }
}
