// Stand-in for the game client, not the client itself: see README.
package net.runelite.client.plugins.squire.equipment;

public class EquipmentSetup {
    public int[] ids = {};

    public int[] getIds() {
        return ids;
    }
}
