/*
 * Base for the plugin tests. Before each test it builds a new Client with the player at a fixed
 * tile, starts SquireCorp with RuneLite.start and keeps the returned Guice injector. Helpers
 * create entities, get tasks from that injector, post events, write config under squirecorp, and
 * drive LoadoutSelector through special attacks. Every field is reassigned in startPlugin, so no
 * state carries between tests.
 */
package gg.normetro.corp;

import app.squire.tasks.banking.LoadoutSelector;

import com.google.inject.Injector;

import java.util.function.Supplier;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Hitsplat;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.client.RuneLite;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.squire.SetupSelection;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.Interactable;

import org.junit.Before;

// Starts SquireCorp through the stand-in client on a fresh world in the corp's region.
// Names the tasks look up by encoded strings come out as "" or null at run time; entities get those values.
public abstract class PluginTest {
    /**
     * The special-weapon item ids that tests equip and count. LoadoutSelectorTest shows darklight
     * hits counting toward the arclight tally.
     */
    protected static final int DWH = 13576, ARCLIGHT = 19675, DARKLIGHT = 6746, BGS = 11804;

    protected Client client;
    protected Player me;
    protected SquireCorp plugin;
    protected Injector injector;
    protected LoadoutSelector selector;
    /**
     * A fixed NPC at world point (0,0,0), far from at(0,0). The tests use it as the player's
     * attack target and never add it to client.npcs.
     */
    protected final NPC target = make(NPC::new, "target", 0, new WorldPoint(0, 0, 0));

    @Before
    public void startPlugin() {
        client = new Client();
        // Region 11844 is the starting region. Tests switch to 11842 or 12850 where a task's
        // behaviour depends on the region.
        client.mapRegions = new int[]{11844};
        me = client.localPlayer;
        me.location = at(0, 0);
        plugin = new SquireCorp();
        injector = RuneLite.start(plugin, client);
        selector = injector.getInstance(LoadoutSelector.class);
    }

    protected static WorldPoint at(int x, int y) {
        // Offsets from (3000,3000) on plane 0, so at(0,0) is the player's tile and tests can place
        // things by small relative moves.
        return new WorldPoint(3000 + x, 3000 + y, 0);
    }

    /**
     * Fills name, id, location and actions on any Interactable. No actions gives an empty array.
     */
    protected static <T extends Interactable> T make(Supplier<T> type, String name, int id, WorldPoint location, String... actions) {
        T entity = type.get();
        entity.name = name;
        entity.id = id;
        entity.location = location;
        entity.actions = actions;
        return entity;
    }

    protected static Item item(String name, int id, String... actions) {
        return make(Item::new, name, id, null, actions);
    }

    protected NPC npc(String name, int x, int y) {
        // Adds the NPC to client.npcs so the tasks' NPC searches can find it. NPC ids here are
        // always 0.
        NPC npc = make(NPC::new, name, 0, at(x, y));
        client.npcs.add(npc);
        return npc;
    }

    protected <T> T task(Class<T> type) {
        // Built by the plugin's injector, so the task's @Inject fields are filled.
        return injector.getInstance(type);
    }

    protected void post(Object event) {
        // Goes through the event bus, so only listeners registered at that moment receive it.
        // SquireCorpTest relies on this to show that stop unhooks everything.
        injector.getInstance(EventBus.class).post(event);
    }

    protected void config(String key, Object value) {
        injector.getInstance(ConfigManager.class).setConfiguration("squirecorp", key, value);
    }

    // Stores an equipment setup of the given ids and selects it for the config key
    protected void selectSetup(String key, int setupId, int... ids) {
        EquipmentSetup setup = new EquipmentSetup();
        setup.ids = ids;
        client.equipmentSetups.put(setupId, setup);
        SetupSelection selection = new SetupSelection();
        selection.id = setupId;
        config(key, selection);
    }

    // Wears the weapon with special on for two ticks on the target, then lands the hits
    protected void landSpecs(int weapon, int... hits) {
        Item worn = item("weapon", weapon);
        worn.slot = EquipmentInventorySlot.WEAPON;
        client.equipment.clear();
        client.equipment.add(worn);
        client.specEnabled = true;
        me.interacting = target;
        selector.onGameTick(new GameTick());
        selector.onGameTick(new GameTick());
        for (int hit : hits) {
            post(new HitsplatApplied(target, new Hitsplat(hit, true)));
        }
        // Leaves the player idle with special off so later ticks record a state in which hits no
        // longer count.
        me.interacting = null;
        client.specEnabled = false;
    }

    protected void exhaustSpecs() {
        // Four warhammer hits, seven arclight hits and 400 godsword damage are the amounts at
        // which LoadoutSelectorTest sees each weapon stop being chosen. After this call no special
        // is due.
        landSpecs(DWH, 1, 1, 1, 1);
        landSpecs(ARCLIGHT, 1, 1, 1, 1, 1, 1, 1);
        landSpecs(BGS, 400);
    }
}
