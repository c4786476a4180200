// Stand-in for a Minecraft world: its entities.
package org.bukkit;

import java.util.*;

import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;

public class World {
    public final List<Entity> entities = new ArrayList<>();

    /**
     * Ignores the location, unlike Bukkit, which spawns the item there.
     */
    public Item dropItemNaturally(Location location, ItemStack stack) {
        if (stack.getType() == Material.AIR) {
            throw new IllegalArgumentException("Cannot drop an empty slot");
        }
        return new Item(stack);
    }
}
