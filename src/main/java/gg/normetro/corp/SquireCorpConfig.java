/*
 * Declares the squirecorp config group: five equipment-setup selections (bank, fight and one per
 * special weapon) plus the eating, boosting and looting thresholds. The tests write these through
 * ConfigManager under the same group and key names, so renaming a keyName changes which stored
 * value is read.
 */
package gg.normetro.corp;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.plugins.squire.SetupSelection;

@ConfigGroup("squirecorp")
public interface SquireCorpConfig extends Config {

    @ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "The loadout withdrawn at the bank")
    default SetupSelection bankLoadout() {
        // Each default call builds a new SetupSelection, so defaults are never shared objects.
        return new SetupSelection();
    }

    @ConfigItem(keyName = "fightLoadout", name = "Fight loadout", description = "The gear worn for the fight")
    default SetupSelection fightLoadout() {
        return new SetupSelection();
    }

    @ConfigItem(keyName = "dwhLoadout", name = "Warhammer loadout", description = "The gear worn for warhammer special attacks")
    default SetupSelection dwhLoadout() {
        return new SetupSelection();
    }

    @ConfigItem(keyName = "arcLightLoadout", name = "Arclight loadout", description = "The gear worn for arclight special attacks")
    default SetupSelection arcLightLoadout() {
        return new SetupSelection();
    }

    @ConfigItem(keyName = "bgsLoadout", name = "Godsword loadout", description = "The gear worn for godsword special attacks")
    default SetupSelection bgsLoadout() {
        return new SetupSelection();
    }

    @ConfigItem(keyName = "eatAt", name = "Eat at", description = "Eat at or under this much health")
    default int eatAt() {
        // In the eating test a value of 50 eats at health 50 and not at 51, so the threshold is
        // inclusive.
        return 60;
    }

    @ConfigItem(keyName = "boostPercentage", name = "Boost percentage", description = "Drink a boost while strength is boosted by less than this percentage")
    default int boostPercentage() {
        return 10;
    }

    @ConfigItem(keyName = "lootThreshold", name = "Loot threshold", description = "Take drops worth more than this")
    default int lootThreshold() {
        // This is compared with a drop's total worth. At threshold 1000, a price-600 item is left
        // at quantity 1 (600) and taken at quantity 2 (1200).
        return 10000;
    }
}
