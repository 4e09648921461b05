// Stand-in for the game client, not the client itself: see README.
package gg.normetro.client.util;

public class Log {
    public static void info(String message) {
        System.out.println("[info] " + message);
    }
}
