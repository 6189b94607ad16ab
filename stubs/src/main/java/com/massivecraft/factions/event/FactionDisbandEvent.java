// Stand-in for the Factions plugin's FactionDisbandEvent: fired while the faction still stands.
package com.massivecraft.factions.event;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.Faction;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class FactionDisbandEvent extends Event {

    private final Player sender;
    private final Faction faction;

    public FactionDisbandEvent(Player sender, Faction faction) {
        this.sender = sender;
        this.faction = faction;
    }

    /** The faction being disbanded. */
    public Faction getFaction() {
        return faction;
    }

    /** The player who disbands. */
    public FPlayer getFPlayer() {
        return FPlayers.getInstance().getByPlayer(sender);
    }
}
