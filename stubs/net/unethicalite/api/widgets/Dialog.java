// Stand-in for the game client, not the client itself: see README.
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

public class Dialog {
    public static boolean isViewingOptions() {
        return Static.getClient().dialogOptions;
    }

    public static void chooseOption(int index) {
        // Only logs, where the real client picks the option.
        Static.getClient().log("Choose option " + index);
    }
}
