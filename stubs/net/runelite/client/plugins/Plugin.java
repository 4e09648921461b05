// Stand-in for the game client, not the client itself: see README.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Module;

// A plug-in is its own Guice module, so its @Provides methods serve its injector
public abstract class Plugin implements Module {
    @Override
    public void configure(Binder binder) {
    }

    /**
     * Here startUp and shutDown are public and throw no checked exception; RuneLite's are
     * protected and declare Exception.
     */
    public void startUp() {
    }

    public void shutDown() {
    }
}
