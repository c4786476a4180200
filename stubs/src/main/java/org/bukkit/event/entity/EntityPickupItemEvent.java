// Stand-in for Bukkit's EntityPickupItemEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.*;

/**
 * No cancel flag, unlike Bukkit's cancellable event.
 */
public record EntityPickupItemEvent(LivingEntity getEntity, Item getItem) {
}
