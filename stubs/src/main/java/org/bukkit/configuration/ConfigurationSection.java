package org.bukkit.configuration;

import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Bukkit's ConfigurationSection: a section of a configuration, seen through its keys.
 */
public class ConfigurationSection {
    private final Map<String, Object> values;

    public ConfigurationSection(Map<String, Object> values) {
        this.values = values;
    }

    /** The section's own keys; only these (deep false) are asked for. */
    public Set<String> getKeys(boolean deep) {
        return values.keySet();
    }
}
