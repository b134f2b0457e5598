/*
 * Handles the /signadd command: a player with the signadd permission names a new sign type, and a
 * full set of default settings is written under "sign.<name>" in the plugin config and saved to
 * disk, where SignListener finds it on the next sign event. Console senders and players without
 * the permission only get a red message.
 */
package com.jaldelio.signplusplus.commands;

import com.jaldelio.signplusplus.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AddSign implements CommandExecutor {
    /**
     * Plugin instance passed in by Main.registerCommands, used for its config and saveConfig.
     */
    public Main plugin;

    public AddSign(Main plugin) {
        this.plugin = plugin;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Only the "signadd" label is acted on; any other label skips everything and returns true.
        if (cmd.getLabel().equalsIgnoreCase("signadd")) {
            if (sender instanceof Player) {
                //sender could be the console, and also other players.

                Player p = (Player) sender;
                if (p.hasPermission("signplusplus.signadd")) {

                    // Returning false after the usage line also makes Bukkit print the command's
                    // usage text from plugin.yml.
                    if(args.length == 0) {
                        p.sendMessage(ChatColor.RED + "/signadd <Sign Name>");
                        return false;
                    }
                    else if (args.length > 0) {
                        // Only the first argument is used, so "/signadd shop extra" creates
                        // "sign.shop"; a name containing '.' would nest deeper, because the config
                        // uses '.' as its path separator.
                        String signName = args[0];
                        plugin.getConfig().set("sign." + signName, signName);
                        plugin.getConfig().set("sign." + signName + "." + "name", "[Example]");
                        plugin.getConfig().set("sign." + signName + "." + "executor", "&5[Example]");
                        plugin.getConfig().set("sign." + signName + "." + "error", "&4[ERROR]");
                        plugin.getConfig().set("sign." + signName + "." + "errormsg", "&4You don't have sufficient permissions to execute this command!");
                        // SignListener passes fadein, stay and fadeout to TitleAPI as the title
                        // timing for this sign type.
                        plugin.getConfig().set("sign." + signName + "." + "fadein", 15);
                        plugin.getConfig().set("sign." + signName + "." + "stay", 80);
                        plugin.getConfig().set("sign." + signName + "." + "fadeout", 15);
                        plugin.getConfig().set("sign." + signName + "." + "title", "&cNew sign!");
                        // Saving writes the in-memory changes to the file, so the new sign
                        // survives a restart and is not lost when /signreload rereads the file.
                        plugin.getConfig().set("sign." + signName + "." + "subtitle", "&aEdit in the config!");plugin.saveConfig();
                        p.sendMessage(ChatColor.GREEN + "[Sign++] Your sign has been added!");
                        return true;
                    }
                } else {
                    p.sendMessage(ChatColor.RED + "You don't have sufficient permissions to execute this command!");
                    return false;
                }

            } else {
                sender.sendMessage(ChatColor.RED + "Only players can use this command");
                return false;
            }

            return true;

        }
        return true;
    }
}
