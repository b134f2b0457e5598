/*
 * Handles /signadd. After checking that the sender is a player with the signplusplus.signadd
 * permission and gave a name, it writes a new entry under sign.<name> with placeholder texts and
 * timings and saves the config. The listener reads this same config on each sign event, so the
 * entry takes effect for signs written afterwards.
 */
package com.jaldelio.signplusplus.commands;

import com.jaldelio.signplusplus.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AddSign implements CommandExecutor {
	public Main plugin;
	
	 public AddSign(Main instance) {
	        plugin = instance;
	    }

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getLabel().equalsIgnoreCase("signadd")) {
			
			if(!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "Only players can use this command");
				return false;
			}
			
			if(!(sender.hasPermission("signplusplus.signadd"))) {
				sender.sendMessage(ChatColor.RED + "You don't have sufficient permissions to execute this command!");
				return false;
			}
			
			// Only args[0] is used, and any further arguments are ignored.
			if(args.length == 0) {
				sender.sendMessage(ChatColor.RED + "/signadd <Sign Name>");
				return false;
			}
			
			if(args.length > 0) {
				String arg = args[0];
				
				// Example: /signadd shop creates sign.shop with name Name and executor [Name].
				// Running it again with the same name overwrites that entry with these
				// placeholders.
				plugin.getConfig().set("sign." + arg, arg);
				plugin.getConfig().set("sign." + arg + "." + "name", "Name");
				plugin.getConfig().set("sign." + arg + "." + "executor", "[Name]");
				plugin.getConfig().set("sign." + arg + "." + "error", "[ERROR]");
				plugin.getConfig().set("sign." + arg + "." + "errormsg", "There was an error!");
				plugin.getConfig().set("sign." + arg + "." + "fadein", 15);
				plugin.getConfig().set("sign." + arg + "." + "stay", 80);
				plugin.getConfig().set("sign." + arg + "." + "fadeout", 15);
				plugin.getConfig().set("sign." + arg + "." + "title", "Example");
				plugin.getConfig().set("sign." + arg + "." + "subtitle", "This is an example");
				plugin.saveConfig();
				sender.sendMessage(ChatColor.GREEN + "[Sign++] Your sign has been added!");
				return true;
			}
			
		}
		// Refusals return false, so Bukkit also shows the usage text from plugin.yml.
		return false;
	}

}
