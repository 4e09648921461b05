// Stand-in for the game client, not the client itself: see README.
package gg.normetro.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

// A plug-in run by the task framework: its tasks run each game tick, highest priority first
public abstract class SquirePlugin extends Plugin {
    @Inject
    private Injector injector;
    @Inject
    private EventBus eventBus;

    private final List<Task> running = new ArrayList<>();

    protected abstract Class<?>[] tasks();

    protected void onStart() {
    }

    protected void onStop() {
    }

    @Override
    public void startUp() {
        List<Class<?>> classes = new ArrayList<>(Arrays.asList(tasks()));
        classes.sort(Comparator.comparingInt((Class<?> c) -> c.getAnnotation(TaskDesc.class).priority()).reversed());
        for (Class<?> type : classes) {
            Task task = (Task) injector.getInstance(type);
            if (type.getAnnotation(TaskDesc.class).register()) {
                eventBus.register(task);
            }
            running.add(task);
        }
        onStart();
    }

    @Override
    public void shutDown() {
        running.forEach(eventBus::unregister);
        running.clear();
        onStop();
    }

    @Subscribe
    public void onGameTick(GameTick tick) {
        for (Task task : running) {
            if (task.skipsTick()) {
                continue;
            }
            try {
                if (task.run() && task.getClass().getAnnotation(TaskDesc.class).blocking()) {
                    return;
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
