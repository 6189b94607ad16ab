// Stand-in for the Bukkit 1.8.8 API's Player: an online player; a chat component prints as its JSON.
package org.bukkit.entity;

import java.io.PrintStream;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

    public Player(String name, PrintStream out) {
        super(name, out);
    }

    public void sendMessage(BaseComponent component) {
        sendMessage(ComponentSerializer.toString(component));
    }
}
