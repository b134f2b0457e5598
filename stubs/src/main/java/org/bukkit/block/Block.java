package org.bukkit.block;

/**
 * Stand-in for Bukkit's Block: a spot in the world and what stands there.
 */
public class Block {
    private final BlockState state;

    public Block(BlockState state) {
        this.state = state;
    }

    public BlockState getState() {
        return state;
    }
}
