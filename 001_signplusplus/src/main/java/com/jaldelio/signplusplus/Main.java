package com.jaldelio.signplusplus;

import com.jaldelio.signplusplus.commands.AddSign;
import com.jaldelio.signplusplus.commands.ReloadSigns;
import com.jaldelio.signplusplus.listener.SignListener;

import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. On enable it writes the default config, then binds the commands and the sign
 * listener.
 */
public class Main extends JavaPlugin {

    //Creates a Java Plugin

    public void onEnable() {
        // The method "onEnable()" is called when the plugin is enabled

        //Puts the plugin.yml file into PluginDescriptionFile called "pdfFile"
        PluginDescriptionFile pdfFile = this.getDescription();

        //Gets the Logger and puts it into Logger logger
        Logger logger =  this.getLogger();

        logger.info(pdfFile.getName() + " version " + pdfFile.getVersion() + " has been enabled!");

        // Must run before registerListeners, since SignListener reads the "sign" section that
        // these defaults create.
        registerConfig();
        registerCommands();
        registerListeners();
    }
    public void onDisable() {
        // The method "onDisable()" is called when the plugin is disabled;

        PluginDescriptionFile pdfFile = this.getDescription();

        Logger logger = this.getLogger();

        logger.info(pdfFile.getName() + " version " + pdfFile.getVersion() + " has been dsiabled!");
    }

    // Writes the default "welcome" sign into the config
    public void registerConfig() {
        FileConfiguration cfg = this.getConfig();
        cfg.addDefault("sign.welcome", "Welcome");
        cfg.addDefault("sign.welcome.name", "[Welcome]");
        cfg.addDefault("sign.welcome.executor", "&A[Welcome]");
        cfg.addDefault("sign.welcome.error", "&4[ERROR]");
        cfg.addDefault("sign.welcome.errormsg", "&4You don't have sufficient permissions to execute this command!");
        // Title timings are in ticks. 15, 80 and 15 give about 0.75 s fade-in, 4 s on screen and
        // 0.75 s fade-out.
        cfg.addDefault("sign.welcome.fadein", 15);
        cfg.addDefault("sign.welcome.stay", 80);
        cfg.addDefault("sign.welcome.fadeout", 15);
        cfg.addDefault("sign.welcome.title", "&6Welcome to this server!");
        cfg.addDefault("sign.welcome.subtitle", "&bEnjoy your stay!");
        // copyDefaults makes saveConfig write missing default keys to config.yml while keeping
        // values already there.
        cfg.options().copyDefaults(true);
        saveConfig();
    }

    public void registerCommands() {
        // getCommand returns null for names not declared in plugin.yml, so these names must match
        // it.
        this.getCommand("signadd").setExecutor(new AddSign(this));
        this.getCommand("signreload").setExecutor(new ReloadSigns(this));
    }

    public void registerListeners() {
        this.getServer().getPluginManager().registerEvents(new SignListener(this), this);
    }



}
