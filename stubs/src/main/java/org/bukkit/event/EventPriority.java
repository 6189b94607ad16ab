// Stand-in for the Bukkit 1.8.8 API's EventPriority, in the order the handlers run.
package org.bukkit.event;

public enum EventPriority {
    LOWEST,
    LOW,
    NORMAL,
    HIGH,
    HIGHEST,
    MONITOR
}
