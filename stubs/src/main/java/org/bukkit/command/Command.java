package org.bukkit.command;

/**
 * Stand-in for Bukkit's plug-in command: a command that plugin.yml declares, run by its executor.
 */
public class Command {
    private final String name;
    private final String usage;
    private CommandExecutor executor;

    public Command(String name, String usage) {
        this.name = name;
        this.usage = usage;
    }

    public String getLabel() {
        return name;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Runs the executor; when it returns false the sender also gets the usage from plugin.yml. */
    public void execute(CommandSender sender, String[] args) {
        if (!executor.onCommand(sender, this, name, args) && usage != null) {
            sender.sendMessage(usage);
        }
    }
}
