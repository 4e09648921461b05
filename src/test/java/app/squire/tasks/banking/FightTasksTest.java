/*
 * Exercises the fight-phase tasks one at a time: prayers, special preparation, the main attack,
 * dark-core handling, eating, boosting and looting. Many tests call exhaustSpecs first, because
 * while a special weapon is still due the attack and eat tasks stand aside. Results are read from
 * client.log, where an NPC appears by its name and the action sent.
 */
package app.squire.tasks.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import gg.normetro.corp.PluginTest;

import java.util.List;
import java.util.Set;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.NpcSpawned;

import org.junit.Test;

// The corp and the dark core are both looked up by a name that comes out null; the prayer NPC's comes out ""
public class FightTasksTest extends PluginTest {

    /**
     * Marks the item for the weapon slot so equipping it fills that slot.
     */
    private Item weapon(String name, int id) {
        Item weapon = item(name, id);
        weapon.slot = EquipmentInventorySlot.WEAPON;
        return weapon;
    }

    @Test
    public void prayersFlickedWithTheCorpNearAndAllOffWithout() {
        // With an NPC named "" nearby, both Protect from Magic and Piety are turned on. After it
        // is removed, the task returns false and turns every prayer off.
        NPC corp = npc("", 3, 3);
        assertTrue(task(PrayerTask.class).run());
        assertEquals(Set.of(Prayer.PROTECT_FROM_MAGIC, Prayer.PIETY), client.activePrayers);
        client.npcs.remove(corp);
        assertFalse(task(PrayerTask.class).run());
        assertTrue(client.activePrayers.isEmpty());
    }

    @Test
    public void prepareSwapsToThePickedLoadoutTurnsSpecialOnAndAttacks() {
        // Setup 1 holds only the warhammer. The first run equips it and sets the fighting flag.
        // The second run finds it worn, turns the special on and attacks, which gives the three
        // log entries.
        selectSetup("dwhLoadout", 1, DWH);
        NPC corp = npc(null, 3, 0);
        client.inventory.add(weapon("Dragon warhammer", DWH));
        PrepareTask prepare = task(PrepareTask.class);
        assertTrue(prepare.run());
        assertTrue(plugin.isFighting());
        assertTrue(prepare.run());
        assertSame(corp, me.getInteracting());
        assertTrue(client.specEnabled);
        assertEquals(List.of("Equip Dragon warhammer", "Special attack: on", "NPC null: Attack"), client.log);
    }

    @Test
    public void prepareDoesNothingWithoutALoadoutOrALiveReachableCorp() {
        NPC corp = npc(null, 3, 0);
        // With no warhammer setup selected, the task has no loadout. Then a dead corp and an
        // unreachable corp each stop it before the fighting flag is set.
        assertFalse(task(PrepareTask.class).run());
        selectSetup("dwhLoadout", 1, DWH);
        corp.dead = true;
        assertFalse(task(PrepareTask.class).run());
        corp.dead = false;
        corp.unreachable = true;
        assertFalse(task(PrepareTask.class).run());
        assertFalse(plugin.isFighting());
        assertEquals(List.of(), client.log);
    }

    @Test
    public void attackStandsAsideWhileASpecialWeaponIsPending() {
        npc(null, 3, 0);
        // Fresh counts leave a special weapon due, so the plain attack task refuses and sends
        // nothing.
        assertFalse(task(AttackCorporealBeastTask.class).run());
        assertEquals(List.of(), client.log);
    }

    @Test
    public void attackFlagsAHopOrGoesHomeWhenHurt() {
        // Spends every special so the attack task reaches its normal path.
        exhaustSpecs();
        NPC corp = npc(null, 3, 0);
        Player other = make(Player::new, "other", 0, at(5, 0));
        other.interacting = corp;
        other.friend = true;
        client.players.add(other);
        client.health = 44;
        // A friend attacking the same corp is tolerated, and at health 44 the task teleports home.
        assertFalse(task(AttackCorporealBeastTask.class).run());
        assertFalse(plugin.isHopRequired());
        assertEquals(List.of("Teleport to house"), client.log);
        other.friend = false;
        // Once the other player is not a friend, their attack on the corp sets the hop flag.
        assertFalse(task(AttackCorporealBeastTask.class).run());
        assertTrue(plugin.isHopRequired());
    }

    @Test
    public void attackUsesTheGodswordSpecialAtFiftyEnergyElseTheFightLoadout() {
        exhaustSpecs();
        selectSetup("fightLoadout", 4, 1249);
        npc(null, 3, 0);
        client.inventory.add(weapon("Bandos godsword", BGS));
        client.inventory.add(weapon("Spear", 1249));
        // At exactly 50 energy the godsword is wielded, the special turned on and the corp
        // attacked. At 49 the fight loadout's spear is equipped instead.
        client.specEnergy = 50;
        assertTrue(task(AttackCorporealBeastTask.class).run());
        assertEquals(List.of("Item Bandos godsword: null", "Special attack: on", "NPC null: "), client.log);
        client.log.clear();
        client.specEnergy = 49;
        me.interacting = null;
        assertTrue(task(AttackCorporealBeastTask.class).run());
        assertEquals(List.of("Equip Spear", "NPC null: "), client.log);
        // With the spear worn and the corp already the player's target, a third call has nothing
        // to do.
        assertFalse(task(AttackCorporealBeastTask.class).run());
    }

    @Test
    public void darkCoreProjectileWieldsTheItemAndACoreOnMyTileIsAttacked() {
        client.inventory.add(item("Bandos godsword", BGS));
        NPC core = npc(null, 0, 0);
        core.unreachable = true;
        // Without the projectile and with the core out of reach, the task does nothing.
        assertFalse(task(KillingCoreTask.class).run());
        Projectile projectile = new Projectile();
        // A projectile with id 319 makes the task wield the inventory godsword, as the first log
        // entry shows.
        projectile.id = 319;
        client.projectiles.add(projectile);
        assertTrue(task(KillingCoreTask.class).run());
        core.unreachable = false;
        // Once the core on the player's own tile is reachable, it is attacked.
        assertTrue(task(KillingCoreTask.class).run());
        assertEquals(List.of("Item Bandos godsword: null", "NPC null: null"), client.log);
    }

    @Test
    public void darkCoreNextToMeSendsMeToAWalkableTileTwoAwayOutsideTheCorp() {
        // A size-3 core placed one tile east and one south sits beside the player. Four tiles on
        // the west and north sides are blocked, so the escape tile must come from what is left.
        NPC core = npc(null, 1, -1);
        core.size = 3;
        client.blockedTiles.addAll(List.of(at(-1, -1), at(-1, 0), at(-1, 1), at(0, 1)));
        assertTrue(task(KillingCoreTask.class).run());
        WorldPoint to = client.destination;
        assertNotNull(to);
        // WorldPoint.distanceTo takes the larger of the x and y gaps, so two away includes
        // diagonal tiles.
        assertEquals(2, to.distanceTo(me.location));
        assertTrue(to.distanceTo(core.location) >= 2);
        assertFalse(core.getWorldArea().contains(to));
        assertFalse(client.blockedTiles.contains(to));
    }

    @Test
    public void aCoreSpawningOnMyTileIsAttacked() {
        client.inventory.add(item("Bandos godsword", BGS));
        // A core spawning one tile away is ignored. Only one spawning on the player's tile
        // triggers the wield and attack, and that goes through the event bus, not a task run.
        post(new NpcSpawned(make(NPC::new, "", 0, at(1, 0))));
        assertEquals(List.of(), client.log);
        post(new NpcSpawned(make(NPC::new, "", 0, me.location)));
        assertEquals(List.of("Item Bandos godsword: ", "NPC : "), client.log);
    }

    @Test
    public void eatsAtOrUnderTheConfiguredHealthUnlessASpecialIsPending() {
        client.inventory.add(item("Shark", 385, ""));
        // At health 10, eating is still refused while specials are due. After exhaustSpecs, 51 is
        // above the 50 threshold and 50 meets it, so only the last call eats.
        config("eatAt", 50);
        client.health = 10;
        assertFalse(task(EatFoodTask.class).run());
        exhaustSpecs();
        client.health = 51;
        assertFalse(task(EatFoodTask.class).run());
        client.health = 50;
        assertTrue(task(EatFoodTask.class).run());
        assertEquals(List.of("Item Shark: null"), client.log);
    }

    @Test
    public void drinksABoostOnlyInTheCorpsRegionWhileInteracting() {
        client.inventory.add(item("Super combat", 12695, "Drink"));
        client.levels.put(Skill.STRENGTH, 99);
        // Strength is set but the player is idle, so nothing happens. Then region 12850 refuses
        // and 11842 allows the drink.
        assertFalse(task(DrinkBoostTask.class).run());
        me.interacting = target;
        client.mapRegions = new int[]{12850};
        assertFalse(task(DrinkBoostTask.class).run());
        client.mapRegions = new int[]{11842};
        assertTrue(task(DrinkBoostTask.class).run());
        assertEquals(List.of("Item Super combat: Drink"), client.log);
    }

    @Test
    public void lootsADropAboveTheThresholdMakingRoomWithTheCheapestTradable() {
        config("lootThreshold", 1000);
        // Only item 1 is on the ground. Item 2 is the runes, and item 3 is the untradable one.
        client.prices.put(1, 600);
        client.prices.put(2, 100);
        client.prices.put(3, 10);
        TileItem drop = make(TileItem::new, "Drop", 1, at(2, 2));
        client.groundItems.add(drop);
        // One drop at price 600 is worth 600, below the 1000 threshold. Two are worth 1200 and are
        // picked up.
        assertFalse(task(LootingTask.class).run());
        drop.quantity = 2;
        assertTrue(task(LootingTask.class).run());
        assertEquals(List.of("TileItem Drop: null"), client.log);

        client.log.clear();
        // 27 rune stacks of 13 at price 100, each worth 1300, plus one untradable item fill all 28
        // slots.
        for (int i = 0; i < 27; i++) {
            Item rune = item("Rune", 2);
            rune.quantity = 13;
            client.inventory.add(rune);
        }
        Item untradable = item("Untradable", 3);
        untradable.tradable = false;
        client.inventory.add(untradable);
        // The cheapest tradable stack is worth 1300, more than the 1200 drop, so no room is made.
        assertFalse(task(LootingTask.class).run());
        // Stack 5 falls to 1200, equal to the drop's value, and is dropped to make room. The
        // untradable item is worth only 10 but is passed over.
        client.inventory.get(5).quantity = 12;
        assertTrue(task(LootingTask.class).run());
        assertEquals(List.of("Item Rune: ", "TileItem Drop: null"), client.log);
    }
}
