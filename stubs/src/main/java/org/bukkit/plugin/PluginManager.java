package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for Bukkit's PluginManager: binds the @EventHandler methods of listeners, static ones
 * too, and calls each with every fired event of its parameter type.
 */
public class PluginManager {
    private record Handler(Method method, Listener listener) {
    }

    private final List<Handler> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.add(new Handler(method, listener));
            }
        }
    }

    public void callEvent(Object event) throws ReflectiveOperationException {
        for (Handler handler : handlers) {
            if (handler.method().getParameterTypes()[0].isInstance(event)) {
                handler.method().invoke(handler.listener(), event);
            }
        }
    }
}
