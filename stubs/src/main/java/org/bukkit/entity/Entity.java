// Stand-in for Bukkit's Entity.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.*;

public class Entity {
    private final UUID id = UUID.randomUUID();
    private final World world = Bukkit.getServer().world;
    private String customName;

    public Entity() {
        world.entities.add(this);
    }

    public UUID getUniqueId() {
        return id;
    }

    /**
     * Only membership in the world counts here, whereas Bukkit also treats dead entities as
     * invalid.
     */
    public boolean isValid() {
        return world.entities.contains(this);
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return new Location();
    }

    public void remove() {
        world.entities.remove(this);
    }
}
