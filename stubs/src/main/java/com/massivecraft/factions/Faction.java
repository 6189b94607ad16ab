// Stand-in for the Factions plugin's Faction: its id, its online players and its disbanding.
package com.massivecraft.factions;

import java.util.ArrayList;
import java.util.List;

import com.massivecraft.factions.event.FactionDisbandEvent;
import com.massivecraft.factions.struct.Role;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Faction {

    private final String id;
    final List<FPlayer> members = new ArrayList<>();

    public Faction(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public List<Player> getOnlinePlayers() {
        List<Player> players = new ArrayList<>();
        for (FPlayer member : members) {
            players.add(member.getPlayer());
        }
        return players;
    }

    /** Fires FactionDisbandEvent first, then leaves the faction's players in the wilderness. */
    public void disband(Faction wilderness) {
        Bukkit.getPluginManager().callEvent(new FactionDisbandEvent(this));
        for (FPlayer member : new ArrayList<>(members)) {
            member.setFaction(wilderness, Role.NORMAL);
        }
    }
}
