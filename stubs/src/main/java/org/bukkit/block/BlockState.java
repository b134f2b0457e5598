package org.bukkit.block;

/**
 * Stand-in for Bukkit's BlockState: what a block is; a plain one is no sign.
 */
public class BlockState {
}
