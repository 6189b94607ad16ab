// Stand-in for the Factions plugin's Relation: how a player stands to a place.
package com.massivecraft.factions.struct;

public enum Relation {
    MEMBER,
    NEUTRAL
}
