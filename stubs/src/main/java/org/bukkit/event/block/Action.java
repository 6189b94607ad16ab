// Stand-in for the Bukkit 1.8.8 API's Action: the right clicks the stand-in server plays.
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_BLOCK,
    RIGHT_CLICK_AIR
}
