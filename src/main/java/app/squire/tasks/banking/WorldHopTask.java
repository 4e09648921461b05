package app.squire.tasks.banking;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.corp.SquireCorp;

import net.runelite.api.GameState;
import net.runelite.api.World;
import net.runelite.api.events.GameStateChanged;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.game.Worlds;

@TaskDesc(name = "Hopping for free world", priority = Integer.MAX_VALUE, register = true, blocking = true)
public class WorldHopTask extends TeleportBaseTask {

    @Inject
    private SquireCorp squireCorp;

    @Subscribe
    public void onGameStateChanged(GameStateChanged e) {
        if (e.getGameState() == GameState.HOPPING) {
            // Clear the hop flag once the client starts hopping
            squireCorp.setHopRequired(false);
        }
    }

    @Override
    public boolean run() {
        if (!squireCorp.isHopRequired()) {
            return false;
        }

        if (!isHouseObjectNearby()) {
            return false;
        }

        World w = Worlds.getRandom(wd -> wd.isNormal()
                && wd.isMembers()
        );

        if (w == null) {
            return false;
        }

        if (Worlds.isHopperOpen()) {
            Worlds.hopTo(w);
        } else {
            Worlds.openHopper();
        }

        return true;
    }
}
