package app.squire.tasks.banking;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.Actor;
import net.runelite.api.Player;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;

@TaskDesc(name = "Drinking boost")
public class DrinkBoostTask extends CorpTask {

    private static int[] constants;

    static {
        initConstants();
    }

    @Override
    public boolean run() {
        if (isZero(this.isInAllowedRegion() ? 1 : 0)) return constants[0] != 0;
        final Player local = Players.getLocal();
        final Actor interacting = local.getInteracting();

        if(isNull(interacting)){
            return constants[0] != 0;
        }

        return Combat.drinkBoostingPotion(this.config.boostPercentage());
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static void initConstants() {
        constants = new int[1];
        constants[0] = 0;
    }
}
