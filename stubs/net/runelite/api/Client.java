// Stand-in for the game client, not the client itself: see README.
package net.runelite.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

// The whole game state, loadable from a scene file with Gson; the static facades read and write it
public class Client {
    public int[] mapRegions = {};
    /**
     * Nothing here advances this count by itself; it changes only when a caller sets or increments
     * it, whereas RuneLite's client counts game ticks itself.
     */
    public int tickCount;
    public Player localPlayer = new Player();
    public List<Player> players = new ArrayList<>();
    public List<NPC> npcs = new ArrayList<>();
    public List<TileObject> objects = new ArrayList<>();
    public List<TileItem> groundItems = new ArrayList<>();
    public List<Projectile> projectiles = new ArrayList<>();
    public List<Item> inventory = new ArrayList<>();
    public List<Item> equipment = new ArrayList<>();
    public List<Item> bank = new ArrayList<>();
    public boolean bankOpen;
    public List<World> worlds = new ArrayList<>();
    public boolean hopperOpen;
    public Set<Integer> widgetGroups = new HashSet<>();
    public boolean dialogOptions;
    public Map<Integer, Integer> prices = new HashMap<>();
    public Map<Integer, ItemComposition> itemDefinitions = new HashMap<>();
    public Map<Skill, Integer> levels = new HashMap<>();
    public Map<Skill, Integer> boostedLevels = new HashMap<>();
    public int health = 99;
    public int maxHealth = 99;
    public int specEnergy = 100;
    public boolean specEnabled;
    public int prayerPoints = 99;
    public Set<Prayer> activePrayers = new HashSet<>();
    public int runEnergy = 100;
    public boolean runEnabled;
    public Set<WorldPoint> blockedTiles = new HashSet<>();
    public WorldPoint destination;
    // The setup stores of the task framework, by setup id
    public Map<Integer, EquipmentSetup> equipmentSetups = new HashMap<>();
    public Map<Integer, BankLoadout> bankLoadouts = new HashMap<>();
    // One readable line for every action the plug-in asks of the client
    public transient List<String> log = new ArrayList<>();

    public void log(String line) {
        log.add(line);
    }

    public int[] getMapRegions() {
        return mapRegions;
    }

    public int getTickCount() {
        return tickCount;
    }

    public ItemComposition getItemDefinition(int id) {
        return itemDefinitions.getOrDefault(id, new ItemComposition());
    }
}
