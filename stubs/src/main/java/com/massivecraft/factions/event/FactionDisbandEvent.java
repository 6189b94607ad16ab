// Stand-in for the Factions plugin's FactionDisbandEvent: fired while the faction still stands.
package com.massivecraft.factions.event;

import com.massivecraft.factions.Faction;

import org.bukkit.event.Event;

public class FactionDisbandEvent extends Event {

    private final Faction faction;

    public FactionDisbandEvent(Faction faction) {
        this.faction = faction;
    }

    /** The faction being disbanded. */
    public Faction getFaction() {
        return faction;
    }
}
