package org.bukkit.block;

/**
 * Stand-in for Bukkit's Sign: a block showing four lines of text.
 */
public class Sign extends BlockState {
    private final String[] lines;

    public Sign(String[] lines) {
        this.lines = lines;
    }

    public String getLine(int index) {
        return lines[index];
    }
}
