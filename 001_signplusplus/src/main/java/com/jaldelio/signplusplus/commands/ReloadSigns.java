/*
 * Handles /signreload for players and the console: with the reload permission, the config is
 * reread from disk so edited sign texts take effect, since SignListener reads the config on every
 * event.
 */
package com.jaldelio.signplusplus.commands;

import com.jaldelio.signplusplus.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ReloadSigns implements CommandExecutor {
    public Main plugin;

    public ReloadSigns(Main plugin) {
        this.plugin = plugin;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getLabel().equalsIgnoreCase("signreload")) {
            //sender could be the console, and also players.

                if (sender.hasPermission("signplusplus.reload")) {
                    // Any unsaved in-memory config changes are replaced by the file's contents.
                    plugin.reloadConfig();
                    sender.sendMessage(ChatColor.GREEN + "Sings++ has been reloaded!");
                }
                else {
                    sender.sendMessage(ChatColor.RED + "You don't have sufficient permissions to execute this command!");
                }

        }
        // Always true, so Bukkit never prints a usage message for this command.
        return true;
    }
}
