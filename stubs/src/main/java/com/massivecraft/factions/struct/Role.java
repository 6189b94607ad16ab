// Stand-in for the Factions plugin's Role: a player's rank in their faction.
package com.massivecraft.factions.struct;

public enum Role {
    ADMIN,
    MODERATOR,
    NORMAL
}
