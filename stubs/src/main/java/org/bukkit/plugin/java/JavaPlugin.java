package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Stand-in for Bukkit's JavaPlugin: the base of a plug-in, set up by the stand-in server before
 * onEnable. Its config lives in config.yml in the data folder.
 */
public abstract class JavaPlugin {
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private Logger logger;
    private FileConfiguration config;

    /** Called by the server once, before onEnable. */
    public final void init(Server server, PluginDescriptionFile description, File dataFolder, Logger logger) {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
        this.logger = logger;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return server;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public Logger getLogger() {
        return logger;
    }

    /** The command of that name in plugin.yml, or null. */
    public Command getCommand(String name) {
        return server.getPluginCommand(name);
    }

    /** Loads config.yml on first use. */
    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /** Re-reads config.yml, dropping unsaved changes and defaults. */
    public void reloadConfig() {
        config = new FileConfiguration(new File(dataFolder, "config.yml"));
    }

    public void saveConfig() {
        getConfig().save();
    }
}
