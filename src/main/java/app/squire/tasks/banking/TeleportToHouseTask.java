package app.squire.tasks.banking;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.corp.SquireCorp;

import net.unethicalite.api.movement.pathfinder.TeleportLoader;

@TaskDesc(name = "Teleporting to house")
public class TeleportToHouseTask extends TeleportBaseTask {

    @Inject
    private SquireCorp corp;

    @Override
    public boolean run() {
        // Unless a hop is needed, any of these conditions keeps us from going to the house
        if (!corp.isHopRequired()) {
            if (isBusy()) {
                return false;
            }

            if (corp.isFighting()) {
                return false;
            }

            if (corp.isRunning()) {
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
