// Stand-in for Bukkit's EntityDropItemEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.*;

/**
 * No cancel flag, unlike Bukkit's cancellable event.
 */
public record EntityDropItemEvent(Entity getEntity, Item getItemDrop) {
}
