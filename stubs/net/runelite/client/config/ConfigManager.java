// Stand-in for the game client, not the client itself: see README.
package net.runelite.client.config;

import com.google.gson.Gson;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class ConfigManager {
    private static final Gson GSON = new Gson();

    private final Map<String, Object> values = new HashMap<>();

    /**
     * No ConfigChanged event is posted here, unlike RuneLite's ConfigManager, so subscribers never
     * hear of a changed value.
     */
    public void setConfiguration(String group, String key, Object value) {
        values.put(group + "." + key, value);
    }

    // Each method answers the value set for its key, turned into its return type, or else its default
    @SuppressWarnings("unchecked")
    public <T extends Config> T getConfig(Class<T> type) {
        String group = type.getAnnotation(ConfigGroup.class).value();
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            ConfigItem item = method.getAnnotation(ConfigItem.class);
            Object value = item == null ? null : values.get(group + "." + item.keyName());
            if (value != null) {
                return GSON.fromJson(GSON.toJsonTree(value), method.getGenericReturnType());
            }
            return InvocationHandler.invokeDefault(proxy, method, args);
        });
    }
}
