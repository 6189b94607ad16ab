// Stand-in for the Bukkit 1.8.8 API's PluginManager: registers listeners and runs their handlers.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    /** Every handler, in the order it was registered. */
    private final List<Handler> handlers = new ArrayList<>();

    /** The listener's methods are taken as a set, as a server takes them, so their order is not the declared one. */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : new HashSet<>(Arrays.asList(listener.getClass().getMethods()))) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation != null && method.getParameterCount() == 1) {
                handlers.add(new Handler(listener, method, annotation.priority()));
            }
        }
    }

    /** Runs the handlers of this event from LOWEST to MONITOR; the event keeps its cancel state throughout. */
    public void callEvent(Event event) {
        for (EventPriority priority : EventPriority.values()) {
            for (Handler handler : handlers) {
                if (handler.priority == priority && handler.method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        handler.method.invoke(handler.listener, event);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to " + handler.method, e.getCause() == null ? e : e.getCause());
                    }
                }
            }
        }
    }

    private static final class Handler {

        private final Listener listener;
        private final Method method;
        private final EventPriority priority;

        private Handler(Listener listener, Method method, EventPriority priority) {
            this.listener = listener;
            this.method = method;
            this.priority = priority;
        }
    }
}
