package app.squire.tasks.banking;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.corp.SquireCorp;

import net.unethicalite.api.movement.pathfinder.TeleportLoader;

@TaskDesc(name = "Teleporting to house")
public class TeleportToHouseTask extends TeleportBaseTask {

    @Inject
    private SquireCorp squireCorp;

    @Override
    public boolean run() {
        // Unless a hop is needed, any of these conditions keeps us from going to the house
        if (!squireCorp.isHopRequired()) {
            if (isBusy()) {
                return false;
            }

            if (squireCorp.isFighting()) {
                return false;
            }

            if (squireCorp.isRunning()) {
                return false;
            }
        }

        if (isHouseObjectNearby()) {
            return false;
        }

        TeleportLoader.enterHouse();

        return true;
    }
}
