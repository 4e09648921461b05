// Stand-in for the game client, not the client itself: see README.
package gg.normetro.client.plugins.fw;

import net.runelite.api.Client;
import net.runelite.api.Player;
import net.unethicalite.client.Static;

public abstract class Task {
    private int sleepTicks;

    // Runs once a tick; true means the task acted
    public abstract boolean run();

    // Skip this task for the given number of ticks
    protected void sleep(int ticks) {
        sleepTicks = ticks;
    }

    // True, and one tick less to sleep, while the task sleeps
    public boolean skipsTick() {
        if (sleepTicks <= 0) {
            return false;
        }
        sleepTicks--;
        return true;
    }

    // The local player walks to a destination not reached yet, or interacts with something
    protected boolean isBusy() {
        Client client = Static.getClient();
        Player local = client.localPlayer;
        return local.getInteracting() != null
                || client.destination != null && !client.destination.equals(local.getWorldLocation());
    }
}
