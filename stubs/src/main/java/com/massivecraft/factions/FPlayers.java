// Stand-in for the Factions plugin's FPlayers: the faction side of each online player.
package com.massivecraft.factions;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class FPlayers {

    private static final FPlayers instance = new FPlayers();

    private final Map<Player, FPlayer> players = new HashMap<>();

    public static FPlayers getInstance() {
        return instance;
    }

    public FPlayer getByPlayer(Player player) {
        return players.computeIfAbsent(player, FPlayer::new);
    }
}
