// Stand-in for the game client, not the client itself: see README.
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public class Bank {
    // True while the bank is open; it opens nothing
    public static boolean open() {
        return Static.getClient().bankOpen;
    }
}
