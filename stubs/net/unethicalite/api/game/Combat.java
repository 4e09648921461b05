// Stand-in for the game client, not the client itself: see README.
package net.unethicalite.api.game;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

public class Combat {
    private static final String DRINK_ACTION = "Drink";

    public static int getCurrentHealth() {
        return Static.getClient().health;
    }

    public static int getMissingHealth() {
        return Static.getClient().maxHealth - Static.getClient().health;
    }

    public static int getSpecEnergy() {
        return Static.getClient().specEnergy;
    }

    public static boolean isSpecEnabled() {
        return Static.getClient().specEnabled;
    }

    public static void toggleSpec() {
        Client client = Static.getClient();
        client.specEnabled = !client.specEnabled;
        client.log("Special attack: " + (client.specEnabled ? "on" : "off"));
    }

    // Drinks a potion while strength is boosted by less than the given percentage of its level
    public static boolean drinkBoostingPotion(int percentage) {
        int base = Skills.getLevel(Skill.STRENGTH);
        int boosted = Static.getClient().boostedLevels.getOrDefault(Skill.STRENGTH, base);
        Item potion = Inventory.getFirst(item -> item.hasAction(DRINK_ACTION));
        if (boosted >= base + base * percentage / 100 || potion == null) {
            return false;
        }
        potion.interact(DRINK_ACTION);
        return true;
    }
}
