// Stand-in for Bukkit's EntityEquipment.
package org.bukkit.inventory;

public class EntityEquipment {
    private final ItemStack[] armor = new ItemStack[4];
    private ItemStack mainHand;
    private ItemStack offHand;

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
        mainHand = item;
    }

    public ItemStack getItemInOffHand() {
        return offHand;
    }

    public void setItemInOffHand(ItemStack item) {
        offHand = item;
    }
}
