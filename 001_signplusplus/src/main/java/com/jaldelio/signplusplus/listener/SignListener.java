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
     * Static so the static handlers can reach the config; each constructor call overwrites it.
     */
    static Main plugin;

    public SignListener(Main plugin) {
        SignListener.plugin = plugin;
        plugin.getConfig();
    }

    @EventHandler
    public static void onSignChange(SignChangeEvent e) {
        Player player = e.getPlayer();

        // Relies on the "sign" section that Main.registerConfig seeds; getKeys(false) yields only
        // direct children such as "welcome".
        for (String key : plugin.getConfig().getConfigurationSection("sign").getKeys(false)) {
            if (player.hasPermission("signplusplus.signexecution")) {
                // Example: with the defaults, typing "[welcome]" matches "[Welcome]"
                // case-insensitively and is replaced by "&A[Welcome]" translated, i.e. a green
                // "[Welcome]".
                if (e.getLine(0).equalsIgnoreCase(plugin.getConfig().getString("sign" + "." + key + "." + "name"))) {
                    e.setLine(0, ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("sign" + "." + key + "." + "executor")));
                }
            } else {
                // Players without the permission get the error text whether they type the name or
                // the raw executor string such as "&A[Welcome]", so they cannot hand-write a
                // working sign.
                if (e.getLine(0).equalsIgnoreCase(plugin.getConfig().getString("sign" + "." + key + "." + "name"))) {
                    e.setLine(0, ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("sign" + "." + key + "." + "error")));
                } else if (e.getLine(0).equalsIgnoreCase(plugin.getConfig().getString("sign" + "." + key + "." + "executor"))) {
                    e.setLine(0, ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("sign" + "." + key + "." + "error")));
                }
            }
        }
    }

    @EventHandler
    public static void onPlayerInteract(PlayerInteractEvent e) {
        Player player = e.getPlayer();

        if (e.getAction() != Action.RIGHT_CLICK_BLOCK) {
            return;
        }

        if (!(e.getClickedBlock().getState() instanceof Sign)) {
            return;
        }

        Sign s = (Sign) e.getClickedBlock().getState();
        for (String key : plugin.getConfig().getConfigurationSection("sign").getKeys(false)) {
            // The placed sign holds already-translated color codes, so the config value is
            // translated before the comparison.
            if (s.getLine(0).equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("sign" + "." + key + "." + "executor")))) {
                TitleAPI.sendTitle(player, plugin.getConfig().getInt("sign" + "." + key + "." + "fadein"), plugin.getConfig().getInt("sign" + "." + key + "." + "stay"), plugin.getConfig().getInt("sign" + "." + key + "." + "fadeout"), ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("sign" + "." + key + "." + "title")), ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("sign" + "." + key + "." + "subtitle")));
            } else {
                if (e.getAction() != Action.RIGHT_CLICK_BLOCK) {
                    return;
                }

                if (!(e.getClickedBlock().getState() instanceof Sign)) {
                    return;
                }
                // Signs carrying the error text only produce the errormsg chat line, never a
                // title.
                if (s.getLine(0).equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("sign" + "." + key + "." + "error")))) {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("sign" + "." + key + "." + "errormsg")));
                }
            }
        }
    }

}
