// Stand-in for the Bukkit 1.8.8 API's Material: the blocks the plugin checks, and two plain ones.
package org.bukkit;

public enum Material {
    STONE,
    DIRT,
    CHEST,
    TRAPPED_CHEST,
    MOB_SPAWNER
}
