// Stand-in for Bukkit's BukkitRunnable.
package org.bukkit.scheduler;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    /**
     * Returns no task and offers no cancel, unlike Bukkit.
     */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        Server server = plugin.getServer();
        long start = server.ticks + delay;
        server.tasks.add(() -> {
            if (server.ticks >= start && (server.ticks - start) % period == 0) {
                run();
            }
        });
    }
}
