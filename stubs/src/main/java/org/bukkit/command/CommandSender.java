package org.bukkit.command;

import java.io.PrintStream;
import java.util.Set;

/**
 * Stand-in for Bukkit's CommandSender: whoever types a command. Its messages are printed as
 * "[name] message". Permissions null stands for the console, which holds every permission.
 */
public class CommandSender {
    private final String name;
    private final Set<String> permissions;
    private final PrintStream out;

    public CommandSender(String name, Set<String> permissions, PrintStream out) {
        this.name = name;
        this.permissions = permissions;
        this.out = out;
    }

    public boolean hasPermission(String permission) {
        return permissions == null || permissions.contains(permission);
    }

    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }
}
