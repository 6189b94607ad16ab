// Stand-in for the Factions plugin's FactionCreateEvent.
package com.massivecraft.factions.event;

import org.bukkit.event.Event;

public class FactionCreateEvent extends Event {
}
