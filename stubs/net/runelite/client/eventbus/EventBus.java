// Stand-in for the game client, not the client itself: see README.
package net.runelite.client.eventbus;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    private final List<Map.Entry<Object, Method>> subscribers = new CopyOnWriteArrayList<>();

    public void register(Object subscriber) {
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1) {
                subscribers.add(Map.entry(subscriber, method));
            }
        }
    }

    public void unregister(Object subscriber) {
        subscribers.removeIf(entry -> entry.getKey() == subscriber);
    }

    // Calls every subscriber that takes the event; one that throws is printed and the rest still run
    public void post(Object event) {
        for (Map.Entry<Object, Method> entry : subscribers) {
            // The match uses isInstance, so a handler for a supertype also gets subtype events;
            // RuneLite's bus dispatches on the event's exact class.
            if (entry.getValue().getParameterTypes()[0].isInstance(event)) {
                try {
                    entry.getValue().invoke(entry.getKey(), event);
                } catch (ReflectiveOperationException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
