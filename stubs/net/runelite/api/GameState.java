// Stand-in for the game client, not the client itself: see README.
package net.runelite.api;

public enum GameState {
    /**
     * RuneLite's enum also has states such as LOADING and LOGGING_IN, which this stub lacks.
     */
    LOGIN_SCREEN, LOGGED_IN, CONNECTION_LOST, HOPPING
}
