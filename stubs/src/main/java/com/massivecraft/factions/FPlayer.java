// Stand-in for the Factions plugin's FPlayer: a player's faction, role and the land they stand in.
package com.massivecraft.factions;

import com.massivecraft.factions.struct.Relation;
import com.massivecraft.factions.struct.Role;

import org.bukkit.entity.Player;

public class FPlayer {

    private final Player player;
    private Faction faction;
    private Role role;
    private Faction land;

    FPlayer(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public Faction getFaction() {
        return faction;
    }

    public Role getRole() {
        return role;
    }

    /** The wilderness, faction 0, is no faction. */
    public boolean hasFaction() {
        return !faction.getId().equals("0");
    }

    public Relation getRelationToLocation() {
        return hasFaction() && land == faction ? Relation.MEMBER : Relation.NEUTRAL;
    }

    /** Moves the player into the faction; in the wilderness the role is NORMAL. */
    public void setFaction(Faction faction, Role role) {
        if (this.faction != null) {
            this.faction.members.remove(this);
        }
        faction.members.add(this);
        this.faction = faction;
        this.role = hasFaction() ? role : Role.NORMAL;
    }

    public void setLand(Faction land) {
        this.land = land;
    }
}
