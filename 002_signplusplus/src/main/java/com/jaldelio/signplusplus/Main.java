/*
 * Plugin entry point: enabling logs the name and version, writes default settings for a sign entry
 * keyed welcome into config.yml, binds the signadd and signreload commands, and registers the sign
 * listener. The commands and the listener receive this instance and share its config through it.
 * Disabling only logs.
 */
package com.jaldelio.signplusplus;

import com.jaldelio.signplusplus.commands.AddSign;
import com.jaldelio.signplusplus.commands.ReloadSigns;
import com.jaldelio.signplusplus.listener.SignListener;

import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	@Override
	public void onEnable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		Logger logger = this.getLogger();
		
		logger.info(pdfFile.getName() + " version " + pdfFile.getVersion() + " has been enabled!");
		
		// Defaults are saved before the commands and listener are wired, so the sign section
		// exists when they first read it.
		registerConfig();
		registerCommands();
		registerListeners();
	}
	
	@Override
	public void onDisable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		Logger logger = this.getLogger();
		
		logger.info(pdfFile.getName() + " version " + pdfFile.getVersion() + " has been dsiabled!");
	}

	public void registerConfig() {
		FileConfiguration config = this.getConfig();
		
		config.addDefault("sign.welcome", "Hello");
		config.addDefault("sign.welcome.name", "Hello");
		config.addDefault("sign.welcome.executor", "[Hello]");
		config.addDefault("sign.welcome.error", "[ERROR]");
		config.addDefault("sign.welcome.errormsg", "There was an error");
		config.addDefault("sign.welcome.fadein", 15);
		config.addDefault("sign.welcome.stay", 100);
		config.addDefault("sign.welcome.fadeout", 15);
		config.addDefault("sign.welcome.title", "Welcome to this server!");
		config.addDefault("sign.welcome.subtitle", "this is a test!");
		
		// copyDefaults(true) makes the defaults part of the saved values, so saveConfig writes
		// them to disk and keeps any values already in the file.
		config.options().copyDefaults(true);
		saveConfig();
	}
	
	public void registerCommands() {
		// getCommand finds only commands declared in plugin.yml.
		getCommand("signadd").setExecutor(new AddSign(this));
		getCommand("signreload").setExecutor(new ReloadSigns(this));
	}
	
	public void registerListeners() {
		getServer().getPluginManager().registerEvents(new SignListener(this), this);
	}
}
