// Stand-in for the Bukkit 1.8.8 API's CommandSender: prints each message it is told after its name.
package org.bukkit.command;

import java.io.PrintStream;

public class CommandSender {

    private final String name;
    private final PrintStream out;

    public CommandSender(String name, PrintStream out) {
        this.name = name;
        this.out = out;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        out.println(name + ": " + message);
    }
}
