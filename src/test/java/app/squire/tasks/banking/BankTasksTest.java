/*
 * Drives the banking tasks through PluginTest. It covers when a full inventory starts a run, when
 * the bank gets opened, and how BankingTask either ends a run or walks to the bank and withdraws.
 * Each test sets client fields directly between calls and checks client.log, which records every
 * action sent as a string.
 */
package app.squire.tasks.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gg.normetro.corp.PluginTest;

import java.util.List;

import net.runelite.api.TileObject;
import net.runelite.client.plugins.squire.SetupSelection;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.items.Inventory;

import org.junit.Test;

public class BankTasksTest extends PluginTest {

    /**
     * Stores a bank loadout under id 1 and selects it through the bankLoadout key. In the tests
     * the -1 entry asks for nothing, since two sharks already count as complete.
     */
    private void selectBankLoadout(int... ids) {
        BankLoadout loadout = new BankLoadout();
        loadout.inventorySetup.ids = ids;
        client.bankLoadouts.put(1, loadout);
        SetupSelection selection = new SetupSelection();
        selection.id = 1;
        config("bankLoadout", selection);
    }

    @Test
    public void aFullInventoryStartsABankRunButNotWhileFighting() {
        // an item with the action that comes out "" keeps the check off the setup's item actions
        client.inventory.add(item("Shark", 385, ""));
        // One shark plus 26 runes is 27 items, one short of a full 28-slot inventory, so no run
        // starts. The rune added below fills it.
        for (int i = 0; i < 26; i++) {
            client.inventory.add(item("Rune", 2));
        }
        BankCheckTask check = task(BankCheckTask.class);
        assertFalse(check.run());
        assertFalse(plugin.isRunning());
        client.inventory.add(item("Rune", 2));
        // With the fighting flag set, a full inventory still starts nothing. Clearing the flag
        // lets the same check start the run.
        plugin.setFighting(true);
        assertFalse(check.run());
        assertFalse(plugin.isRunning());
        plugin.setFighting(false);
        // The check returns false even when it starts the run, so the result is read from the run
        // flag.
        assertFalse(check.run());
        assertTrue(plugin.isRunning());
    }

    @Test
    public void opensAReachableBankOnlyDuringARunWhileItIsClosed() {
        TileObject booth = make(TileObject::new, "Bank booth", 10583, at(4, 0), "Bank");
        client.objects.add(booth);
        OpenBankTask open = task(OpenBankTask.class);
        // The booth is ignored without a run. After that, an open bank and then an unreachable
        // booth each keep the task idle. Only the fourth call clicks, and the single log entry
        // shows that nothing was sent before it.
        assertFalse(open.run());
        plugin.setRunning(true);
        client.bankOpen = true;
        assertFalse(open.run());
        client.bankOpen = false;
        booth.unreachable = true;
        assertFalse(open.run());
        booth.unreachable = false;
        assertTrue(open.run());
        assertEquals(List.of("TileObject Bank booth: Bank"), client.log);
    }

    @Test
    public void bankingEndsTheRunWhenNothingIsMissing() {
        selectBankLoadout(385, 385, -1);
        client.inventory.add(item("Shark", 385));
        // Without a run, BankingTask does nothing even though one shark is missing.
        assertFalse(task(BankingTask.class).run());
        plugin.setRunning(true);
        client.inventory.add(item("Shark", 385));
        // With both sharks present, the run ends at once and no action is logged.
        assertFalse(task(BankingTask.class).run());
        assertFalse(plugin.isRunning());
        assertEquals(List.of(), client.log);
    }

    @Test
    public void bankingWalksToAClosedBankAndWithdrawsAtAnOpenOne() {
        selectBankLoadout(385, 385, -1);
        plugin.setRunning(true);
        BankingTask banking = task(BankingTask.class);
        // With the bank closed, the first action is a walk toward the bank area.
        assertTrue(banking.run());
        assertTrue(client.log.get(0).startsWith("Walk to area"));
        client.bankOpen = true;
        client.bank.addAll(List.of(item("Shark", 385), item("Shark", 385)));
        // A warhammer hit is recorded before withdrawing so the last assertion can show that
        // banking at an open bank resets the counts to zero.
        landSpecs(DWH, 5);
        assertTrue(banking.run());
        assertEquals(2, Inventory.getCount(385));
        assertEquals(0, selector.getDwhHitCount());
    }
}
