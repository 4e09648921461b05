/*
 * Readies a special attack on the nearest corp using the loadout that LoadoutSelector picks. With
 * a loadout and a live, interactable corp, it sets the plugin's fighting flag. If the loadout is
 * not fully worn, it swaps gear and stops for that call. Otherwise it turns the special bar on and
 * attacks, so a full preparation takes at least two calls.
 */
package app.squire.tasks.banking;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.corp.SquireCorp;

import net.runelite.api.NPC;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Gear;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Preparing special attack")
public class PrepareTask extends CorpTask {

    private static final String ATTACK_ACTION = "Attack";

    @Inject
    private SquireCorp squireCorp;
    @Inject
    private LoadoutSelector loadoutSelector;

    @Override
    public boolean run() {
        EquipmentSetup loadout = loadoutSelector.pickLoadout();
        NPC corp = findNearestNpc();
        // Any missing piece means either no special is due or there is no target. It returns
        // before the fighting flag is set, which the tests rely on.
        if (loadout == null || corp == null || corp.isDead() || !Reachable.isInteractable(corp)) {
            return false;
        }

        squireCorp.setFighting(true);
        // Returning right after the swap leaves the special toggle and the attack for the next
        // call, once the gear reads as equipped.
        if (!Gear.isEquipped(loadout.getIds())) {
            Gear.swapTo(loadout);
            return true;
        }

        if (!Combat.isSpecEnabled()) {
            Combat.toggleSpec();
        }

        // The task avoids clicking again when the local player is already attacking this corp.
        if (Players.getLocal().getInteracting() != corp) {
            corp.interact(ATTACK_ACTION);
        }
        return true;
    }
}
