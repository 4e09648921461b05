/*
 * Tests SquireCorp as a whole: start adds the info overlay and hooks the listeners, stop removes
 * both, the overlay prints the running figures, and loot value sums price times quantity.
 * postEvents fires one of each event the plugin and its tasks react to. The same helper therefore
 * shows work being done before stop and none after.
 */
package gg.normetro.corp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import gg.normetro.corp.overlay.CorpInfoBox;

import java.awt.Graphics2D;
import java.util.List;

import net.runelite.api.GameState;
import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.RuneLite;
import net.runelite.client.events.NpcLootReceived;
import net.runelite.client.game.ItemStack;
import net.runelite.client.ui.overlay.OverlayManager;

import org.junit.Test;
import org.mockito.ArgumentCaptor;

public class SquireCorpTest extends PluginTest {

    private void postEvents() {
        client.log.clear();
        // Each step reaches a different listener: the hop-flag clear, the attack on a core spawned
        // on the player's tile, hit counting, and the per-tick task pass that turns run on.
        plugin.setHopRequired(true);
        post(new GameStateChanged(GameState.HOPPING));
        post(new NpcSpawned(make(NPC::new, "", 0, me.location)));
        landSpecs(DWH, 5);
        post(new GameTick());
    }

    @Test
    public void startRegistersListenersAndOverlayAndStopRemovesThem() {
        List<?> overlays = injector.getInstance(OverlayManager.class).getOverlays();
        assertTrue(overlays.get(0) instanceof CorpInfoBox);
        postEvents();
        assertFalse(plugin.isHopRequired());
        assertTrue(client.log.contains("NPC : "));
        assertTrue(client.log.contains("Run: on"));
        assertEquals(1, selector.getDwhHitCount());
        client.prices.put(995, 20000);
        client.groundItems.add(make(TileItem::new, "Drop", 995, at(1, 1)));
        // Item 995 at price 20000 is above the default 10000 threshold, so this tick's task pass
        // picks it up.
        post(new GameTick());
        assertTrue(client.log.contains("TileItem Drop: null"));

        RuneLite.stop(plugin);
        assertTrue(overlays.isEmpty());
        // Run is switched off so that any task pass still running after stop would log Run: on
        // again.
        client.runEnabled = false;
        postEvents();
        assertTrue(plugin.isHopRequired());
        assertEquals(List.of(), client.log);
        // The count stays at one from before stop. The hits posted by landSpecs no longer reach
        // the selector.
        assertEquals(1, selector.getDwhHitCount());
    }

    @Test
    public void overlayDrawsKillsLootAndSpecialAttackFigures() {
        client.prices.put(995, 500);
        // 3 items at price 500 give a loot value of 1500. Kills stay 0 because nothing in this
        // test adds one.
        post(new NpcLootReceived(List.of(new ItemStack(995, 3))));
        landSpecs(DWH, 10);
        landSpecs(ARCLIGHT, 5, 6);
        // The arclight hits of 5 and 6 count as two hits. The godsword line shows summed damage,
        // 120.
        landSpecs(BGS, 120);
        Graphics2D graphics = mock(Graphics2D.class);
        injector.getInstance(OverlayManager.class).getOverlays().get(0).render(graphics);
        ArgumentCaptor<String> lines = ArgumentCaptor.forClass(String.class);
        verify(graphics, times(5)).drawString(lines.capture(), anyInt(), anyInt());
        assertEquals(List.of("Kills: 0", "Loot value: 1500", "Warhammer hits: 1", "Arclight hits: 2",
                "Godsword damage: 120"), lines.getAllValues());
    }

    @Test
    public void lootAddsQuantityTimesPriceOfEachStack() {
        client.prices.put(1, 100);
        client.prices.put(2, 7);
        post(new NpcLootReceived(List.of(new ItemStack(1, 3), new ItemStack(2, 10))));
        post(new NpcLootReceived(List.of(new ItemStack(2, 1))));
        // 3 × 100 + 10 × 7 from the first event plus 1 × 7 from the second gives 377.
        assertEquals(377, plugin.getLootValue());
    }
}
