// Stand-in for Bukkit's Material.
package org.bukkit;

/**
 * Only these constants exist, unlike Bukkit's Material.
 */
public enum Material {
    AIR, ROTTEN_FLESH, BONE, ARROW, DIAMOND, IRON_HELMET
}
