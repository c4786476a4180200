// Stand-in for Bukkit's LivingEntity.
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.inventory.EntityEquipment;

public class LivingEntity extends Entity {
    private final EntityEquipment equipment = new EntityEquipment();

    public LivingEntity(World world) {
        super(world);
    }

    public EntityEquipment getEquipment() {
        return equipment;
    }
}
