package com.connorlinfoot.titleapi;

import org.bukkit.entity.Player;

/**
 * Stand-in for the TitleAPI plug-in: shows the title to the player as a line,
 * "title: title | subtitle (fadein, stay, fadeout)", timings in ticks.
 */
public class TitleAPI {
    public static void sendTitle(Player player, int fadeIn, int stay, int fadeOut, String title, String subtitle) {
        player.sendMessage("title: " + title + " | " + subtitle + " (" + fadeIn + ", " + stay + ", " + fadeOut + ")");
    }
}
