// Stand-in for the game client, not the client itself: see README.
package net.runelite.client.config;

public interface Config {
}
