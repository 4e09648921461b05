// Stand-in for the game client, not the client itself: see README.
package net.unethicalite.api.input;

import net.unethicalite.client.Static;

public class Keyboard {
    public static void type(char key) {
        // Only logs, where the real client sends the key press.
        Static.getClient().log("Type " + key);
    }
}
