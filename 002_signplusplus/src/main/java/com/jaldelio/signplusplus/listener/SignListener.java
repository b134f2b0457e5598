/*
 * Turns signs into title triggers driven by the entries under sign in the config. When a sign is
 * written, its first line is matched case-insensitively against each entry's name. A player
 * holding signplusplus.signexecution gets the entry's executor text there, and others get its
 * error text. Right-clicking a sign compares its first line with each entry's color-translated
 * executor and shows that entry's title and subtitle, or sends errormsg if the line equals the
 * error text. The handlers are static and use the static plugin field, which the constructor sets.
 */
package com.jaldelio.signplusplus.listener;

import com.jaldelio.signplusplus.Main;
import com.connorlinfoot.titleapi.TitleAPI;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class SignListener implements Listener {
	
	/**
	 * Static so the static handlers can reach the config; each new listener replaces it.
	 */
	static Main plugin;

    public SignListener(Main instance) {
        plugin = instance;
        plugin.getConfig();
}
    
    @EventHandler
    public static void onSignChange(SignChangeEvent e) {
    	Player player = e.getPlayer();
    	
    	// getKeys(false) yields only entry names such as welcome. With name Hello, a first line
    	// typed as hello becomes [Hello].
    	for (String key : plugin.getConfig().getConfigurationSection("sign").getKeys(false)) {
    				
    		if(player.hasPermission("signplusplus.signexecution")) {
    			if(e.getLine(0).equalsIgnoreCase(plugin.getConfig().getString("sign." + key + ".name"))) {
        			e.setLine(0, ChatColor.translateAlternateColorCodes('&',(plugin.getConfig().getString("sign." + key + ".executor"))));
    			}
    	} else {
    		// Players without permission get the error text instead of a working sign
    		if(e.getLine(0).equalsIgnoreCase(plugin.getConfig().getString("sign." + key + ".name"))) {
        		e.setLine(0, ChatColor.translateAlternateColorCodes('&',(plugin.getConfig().getString("sign." + key + ".error"))));
    		} else if(e.getLine(0).equalsIgnoreCase(plugin.getConfig().getString("sign." + key + ".executor"))) {
        		e.setLine(0, ChatColor.translateAlternateColorCodes('&',(plugin.getConfig().getString("sign." + key + ".error"))));
    		}
    	}
    		
    	}
    }
    
    @EventHandler
    public static void onPlayerInteract(PlayerInteractEvent e) {
    	Player player = e.getPlayer();
    			
    	if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
            if (e.getClickedBlock().getState() instanceof Sign) {
                Sign s = (Sign) e.getClickedBlock().getState();
            	for (String key : plugin.getConfig().getConfigurationSection("sign").getKeys(false)) {
            				
            			// The executor is translated here because onSignChange stored it in
            			// translated form.
            			if(s.getLine(0).equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("sign." + key + ".executor")))) {
            				System.out.println("This is working!");
            				TitleAPI.sendTitle(player, plugin.getConfig().getInt("sign." +key + ".fadein"), plugin.getConfig().getInt("sign." + key + ".stay"), plugin.getConfig().getInt("sign." + key + ".fadeout"), ChatColor.translateAlternateColorCodes('&',(plugin.getConfig().getString("sign." + key + ".title"))), ChatColor.translateAlternateColorCodes('&',(plugin.getConfig().getString("sign." + key + ".subtitle"))));
            			} else {
            				if(e.getAction() == Action.RIGHT_CLICK_BLOCK) {
            				if(e.getClickedBlock().getState() instanceof Sign) {
                            	if(s.getLine(0).equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("sign." + key + ".error")))) {
                					player.sendMessage(ChatColor.translateAlternateColorCodes('&',(plugin.getConfig().getString("sign." + key + ".errormsg"))));

                            	}
                			}
                		}
            		}
            	}
             }
    	}
    }
}
