// Stand-in for Bukkit's EntityEquipment.
package org.bukkit.inventory;

import org.bukkit.Material;

public class EntityEquipment {
    private static final ItemStack AIR = new ItemStack(Material.AIR);
    private final ItemStack[] armor = {AIR, AIR, AIR, AIR};
    private ItemStack mainHand = AIR;
    private ItemStack offHand = AIR;

    public ItemStack[] getArmorContents() {
        return armor;
    }

    public void setHelmet(ItemStack helmet) {
        armor[3] = helmet;
    }

    public ItemStack getItemInMainHand() {
        return mainHand;
    }

    public void setItemInMainHand(ItemStack item) {
        mainHand = item == null ? AIR : item;
    }

    public ItemStack getItemInOffHand() {
        return offHand;
    }

    public void setItemInOffHand(ItemStack item) {
        // Null is stored as is, unlike setItemInMainHand and Bukkit, which both treat null as air.
        offHand = item;
    }
}
