/*
 * Opens the nearest interactable object that offers the Bank action, but only while a banking run
 * is active and the bank is still closed. The descriptor gives it the highest possible priority
 * and marks it as blocking.
 */
package app.squire.tasks.banking;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.corp.SquireCorp;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Opening bank", priority = Integer.MAX_VALUE, blocking = true)
public class OpenBankTask extends Task {

    private static final String BANK_ACTION = "Bank";

    @Inject
    private SquireCorp squireCorp;

    @Override
    public boolean run() {
        // The task does nothing and returns false when no run is active or the bank is already
        // open. So it only acts between those two states.
        if (!squireCorp.isRunning() || Bank.open()) {
            return false;
        }

        TileObject bank = TileObjects.getNearest(o -> o.hasAction(BANK_ACTION) && Reachable.isInteractable(o));
        if (bank == null) {
            return false;
        }

        // True only reports that the click was sent. The open bank is seen through Bank.open() on
        // a later call.
        bank.interact(BANK_ACTION);
        return true;
    }
}
