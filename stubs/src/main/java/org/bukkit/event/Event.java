// Stand-in for the Bukkit 1.8.8 API's Event; it also keeps the cancel state of the events that have one.
package org.bukkit.event;

public abstract class Event {

    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
