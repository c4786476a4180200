// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
    ROTTEN_FLESH, BONE, ARROW, DIAMOND, IRON_HELMET
}
