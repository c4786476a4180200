// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.World;

public class Player extends LivingEntity {
    public Player(World world) {
        super(world);
    }
}
