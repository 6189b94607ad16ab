// Stand-in for the Bukkit 1.8.8 API's PluginCommand: a plugin.yml command run by its executor.
package org.bukkit.command;

public class PluginCommand extends Command {

    private CommandExecutor executor;

    public PluginCommand(String name) {
        super(name);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** As a server does, a false answer from the executor sends the usage, "/<name>" when plugin.yml gives none. */
    public boolean execute(CommandSender sender, String label, String[] args) {
        boolean success = executor.onCommand(sender, this, label, args);
        if (!success) {
            sender.sendMessage("/" + getName());
        }
        return success;
    }
}
