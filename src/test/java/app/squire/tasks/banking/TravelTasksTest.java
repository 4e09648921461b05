/*
 * Covers the travel-side tasks: going home, clearing the hop flag when the client hops, getting
 * back into the lair, and turning run on. Each test reuses one task instance, changing plugin
 * flags and client fields between calls and checking the return value and client.log.
 */
package app.squire.tasks.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gg.normetro.corp.PluginTest;

import java.util.List;

import net.runelite.api.GameState;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.events.GameStateChanged;

import org.junit.Test;

public class TravelTasksTest extends PluginTest {

    @Test
    public void goesHomeUnlessBusyFightingOrBankingButAHopFlagGoesRegardless() {
        TeleportToHouseTask home = task(TeleportToHouseTask.class);
        me.interacting = target;
        // Interacting with a target, the fighting flag and an active bank run each block the
        // teleport on their own. With all three clear it goes.
        assertFalse(home.run());
        me.interacting = null;
        plugin.setFighting(true);
        assertFalse(home.run());
        plugin.setFighting(false);
        plugin.setRunning(true);
        assertFalse(home.run());
        plugin.setRunning(false);
        assertTrue(home.run());

        me.interacting = target;
        plugin.setFighting(true);
        plugin.setRunning(true);
        plugin.setHopRequired(true);
        // A set hop flag sends the player home even with all three blockers active at once.
        assertTrue(home.run());
        assertEquals(List.of("Teleport to house", "Teleport to house"), client.log);
    }

    @Test
    public void theHopFlagClearsWhenTheClientStartsHopping() {
        plugin.setHopRequired(true);
        post(new GameStateChanged(GameState.LOGGED_IN));
        assertTrue(plugin.isHopRequired());
        // LOGGED_IN leaves the flag set. Only the change to HOPPING clears it.
        post(new GameStateChanged(GameState.HOPPING));
        assertFalse(plugin.isHopRequired());
    }

    @Test
    public void enteringTheLair() {
        ResetTask reset = task(ResetTask.class);
        NPC corp = npc(null, 3, 0);
        corp.dead = true;
        plugin.setFighting(true);
        // A dead corp with the fighting flag set makes the reset clear the flag and return false.
        assertFalse(reset.run());
        assertFalse(plugin.isFighting());
        client.npcs.clear();

        client.dialogOptions = true;
        client.mapRegions = new int[]{12850};
        // With dialog options showing, option 1 is chosen only in region 11842. In 12850 the task
        // does nothing.
        assertFalse(reset.run());
        client.mapRegions = new int[]{11842};
        assertTrue(reset.run());
        client.dialogOptions = false;

        TileObject passage = make(TileObject::new, "Passage", 676, at(0, 5));
        passage.unreachable = true;
        client.objects.add(passage);
        client.objects.add(make(TileObject::new, "Entrance", 677, at(0, -9)));
        // While the passage is unreachable the Entrance object is used. Once reachable, the task
        // walks to the passage.
        assertTrue(reset.run());
        passage.unreachable = false;
        assertTrue(reset.run());
        assertEquals(List.of("Choose option 1", "TileObject Entrance: null", "Walk to " + passage.location), client.log);

        client.log.clear();
        me.location = passage.location;
        // Standing on the passage with full stats, the task does nothing. Then 99 special energy
        // or health 98 each send the player home, while the call still returns false.
        assertFalse(reset.run());
        assertEquals(List.of(), client.log);
        client.specEnergy = 99;
        assertFalse(reset.run());
        client.specEnergy = 100;
        client.health = 98;
        assertFalse(reset.run());
        assertEquals(List.of("Teleport to house", "Teleport to house"), client.log);
    }

    @Test
    public void runTurnsOnAtTenEnergyOrMore() {
        RunEnableTask run = task(RunEnableTask.class);
        client.runEnergy = 9;
        // The threshold is inclusive at 10. Once run is on, another call returns false.
        assertFalse(run.run());
        client.runEnergy = 10;
        assertTrue(run.run());
        assertTrue(client.runEnabled);
        assertFalse(run.run());
    }
}
