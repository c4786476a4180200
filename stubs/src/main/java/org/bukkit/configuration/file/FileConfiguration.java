// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.util.*;

public class FileConfiguration {
    final Map<String, Object> root;

    FileConfiguration(Map<String, Object> root) {
        this.root = root == null ? new LinkedHashMap<>() : root;
    }

    private Object get(String path) {
        String[] keys = path.split("\\.", 2);
        return keys.length > 1 ? getConfigurationSection(keys[0]).get(keys[1]) : root.get(path);
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    public List<String> getStringList(String path) {
        return get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of();
    }

    public long getLong(String path, long def) {
        return get(path) instanceof Number number ? number.longValue() : def;
    }

    public int getInt(String path) {
        return (int) getLong(path, 0);
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public FileConfiguration getConfigurationSection(String path) {
        // A missing path gives an empty section here, where Bukkit returns null.
        return new FileConfiguration((Map<String, Object>) get(path));
    }

    public Set<String> getKeys(boolean deep) {
        // The deep flag is ignored: only top-level keys come back.
        return root.keySet();
    }

    public void set(String path, Object value) {
        String[] keys = path.split("\\.", 2);
        if (keys.length > 1) {
            new FileConfiguration((Map<String, Object>) root.computeIfAbsent(keys[0], key -> new LinkedHashMap<>())).set(keys[1], value);
        } else {
            root.compute(path, (key, old) -> value);
        }
    }
}
