// Stand-in for the Factions plugin's FactionDisbandEvent: fired while the faction still stands.
package com.massivecraft.factions.event;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class FactionDisbandEvent extends Event {

    private final Player sender;

    public FactionDisbandEvent(Player sender) {
        this.sender = sender;
    }

    /** The player who disbands. */
    public FPlayer getFPlayer() {
        return FPlayers.getInstance().getByPlayer(sender);
    }
}
