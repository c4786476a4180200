// Stand-in for Bukkit's static entry point.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Entity;

public final class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    public static Entity getEntity(UUID id) {
        return server.world.entities.stream().filter(e -> e.getUniqueId().equals(id)).findFirst().orElse(null);
    }
}
