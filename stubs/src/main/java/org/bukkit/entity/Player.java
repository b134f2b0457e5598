package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Set;

import org.bukkit.command.CommandSender;

/**
 * Stand-in for Bukkit's Player: a sender who joined with the permissions given.
 */
public class Player extends CommandSender {
    public Player(String name, Set<String> permissions, PrintStream out) {
        super(name, permissions, out);
    }
}
