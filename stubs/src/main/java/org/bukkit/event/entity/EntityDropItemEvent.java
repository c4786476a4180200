// Stand-in for Bukkit's EntityDropItemEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;

public record EntityDropItemEvent(Entity getEntity, Item getItemDrop) {
}
