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
                handlers.add(new Handler(listener, method, annotation));
            }
        }
    }

    /** Runs the handlers of this event from LOWEST to MONITOR, passing over those that ignore it once cancelled. */
    public void callEvent(Event event) {
        for (EventPriority priority : EventPriority.values()) {
            for (Handler handler : handlers) {
                if (handler.annotation.priority() == priority && handler.method.getParameterTypes()[0].isInstance(event)
                        && !(handler.annotation.ignoreCancelled() && event.isCancelled())) {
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
        private final EventHandler annotation;

        private Handler(Listener listener, Method method, EventHandler annotation) {
            this.listener = listener;
            this.method = method;
            this.annotation = annotation;
        }
    }
}
