/*
 * Checks how LoadoutSelector counts special-attack hits and steps through the special weapons.
 * Game ticks are fed straight to the selector and hitsplats go over the event bus. The test then
 * reads the per-weapon counts and the weapon id and loadout it picks.
 */
package app.squire.tasks.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import gg.normetro.corp.PluginTest;

import net.runelite.api.GameState;
import net.runelite.api.Hitsplat;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.HitsplatApplied;

import org.junit.Test;

public class LoadoutSelectorTest extends PluginTest {

    @Test
    public void onlyMyNonZeroHitsOnTheTargetWithSpecialOnTheTickBeforeCountForTheWeaponWornThen() {
        landSpecs(DWH);
        me.interacting = target;
        // This tick records special off, yet the hits below still count. A hit is judged by the
        // state from one tick earlier, which landSpecs left with special on and the warhammer
        // worn.
        selector.onGameTick(new GameTick());
        // Swapping to the arclight now does not change which weapon the hit is counted for.
        client.equipment.get(0).id = ARCLIGHT;
        // Only this first hitsplat counts. The zero hit, the hitsplat not marked as the player's,
        // and the hit on another NPC are all ignored.
        post(new HitsplatApplied(target, new Hitsplat(30, true)));
        post(new HitsplatApplied(target, new Hitsplat(0, true)));
        post(new HitsplatApplied(target, new Hitsplat(30, false)));
        post(new HitsplatApplied(npc("other", 1, 1), new Hitsplat(30, true)));
        assertEquals(1, selector.getDwhHitCount());
        assertEquals(0, selector.getArcLightHitCount());

        // Another tick moves the earlier state to the special-off tick, so this hit counts for
        // nothing.
        selector.onGameTick(new GameTick());
        post(new HitsplatApplied(target, new Hitsplat(30, true)));
        assertEquals(0, selector.getArcLightHitCount());
    }

    @Test
    public void loadoutsGoWarhammerArclightGodswordThenNone() {
        selectSetup("dwhLoadout", 1, DWH);
        selectSetup("arcLightLoadout", 2, ARCLIGHT);
        selectSetup("bgsLoadout", 3, BGS);
        // Three warhammer hits leave it due. The fourth, landed next, moves the choice to the
        // arclight.
        landSpecs(DWH, 5, 5, 5);
        assertEquals(DWH, selector.chooseSpecWeaponId());
        assertSame(client.equipmentSetups.get(1), selector.pickLoadout());
        landSpecs(DWH, 5);
        assertEquals(ARCLIGHT, selector.chooseSpecWeaponId());
        assertSame(client.equipmentSetups.get(2), selector.pickLoadout());
        // Darklight hits add to the arclight tally. Five arclight plus one darklight is six and
        // keeps the arclight, and the seventh moves on.
        landSpecs(ARCLIGHT, 1, 1, 1, 1, 1);
        landSpecs(DARKLIGHT, 1);
        assertEquals(ARCLIGHT, selector.chooseSpecWeaponId());
        landSpecs(DARKLIGHT, 1);
        assertEquals(BGS, selector.chooseSpecWeaponId());
        assertSame(client.equipmentSetups.get(3), selector.pickLoadout());
        // Godsword damage adds up: 250 + 149 = 399 keeps the godsword. One more reaches 400, after
        // which nothing is due, giving -1 and a null loadout.
        landSpecs(BGS, 250, 149);
        assertEquals(BGS, selector.chooseSpecWeaponId());
        landSpecs(BGS, 1);
        assertEquals(-1, selector.chooseSpecWeaponId());
        assertNull(selector.pickLoadout());
    }

    @Test
    public void logoutClearsTheCounts() {
        landSpecs(DWH, 5);
        // A LOGGED_IN event keeps the counts. Only the change to the login screen clears them.
        post(new GameStateChanged(GameState.LOGGED_IN));
        assertEquals(1, selector.getDwhHitCount());
        post(new GameStateChanged(GameState.LOGIN_SCREEN));
        assertEquals(0, selector.getDwhHitCount());
    }
}
