package jalvotec.block4block;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDropItemEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class HandyMobCuller extends JavaPlugin implements Listener {

    // Disallowed materials loaded from config.yml.
    private final Set<Material> disallowedMaterials = new HashSet<>();

    // Mobs scheduled for despawn, keyed by their UUID. Each entry holds remainingTicks and a flag.
    private final Map<UUID, ScheduledMobData> scheduledMobs = new HashMap<>();

    // Despawn delay from config.yml (in ticks).
    private long despawnDelay;

    // File for persisting scheduled mob data (in despawnData.yml).
    private File scheduledDataFile;
    private YamlConfiguration scheduledDataConfig;

    @Override
    public void onEnable() {
        // Config must be loaded before the materials and delay are read. Saved countdowns are
        // restored before the listener and timer start.
        saveDefaultConfig();
        loadMaterialsFromConfig();
        loadDespawnDelay();
        initScheduledDataFile();
        loadScheduledMobs();

        getServer().getPluginManager().registerEvents(this, this);

        startCountdownTask();

        getLogger().info("MobItemCuller enabled!");
    }

    @Override
    public void onDisable() {
        // The data file is written only here, so countdown changes since enable are kept only if
        // the plugin disables normally.
        saveScheduledMobs();
    }

    /**
     * Loads the list of disallowed items from config.yml.
     */
    private void loadMaterialsFromConfig() {
        FileConfiguration config = getConfig();
        List<String> materialNames = config.getStringList("despawn-items");
        for (String name : materialNames) {
            try {
                // Names are upper-cased so that lowercase entries in config.yml match the Material
                // constants.
                Material mat = Material.valueOf(name.toUpperCase());
                disallowedMaterials.add(mat);
            } catch (IllegalArgumentException e) {
                getLogger().warning("Invalid material in config: " + name);
            }
        }
    }

    /**
     * Loads the despawn delay from config.yml (in ticks).
     */
    private void loadDespawnDelay() {
        // A missing key gives 0, which means despawn on the first tick after scheduling.
        despawnDelay = getConfig().getLong("despawn-delay", 0);
    }

    /**
     * Initializes the file used to persist scheduled mob despawn data.
     */
    private void initScheduledDataFile() {
        scheduledDataFile = new File(getDataFolder(), "despawnData.yml");
        if (!scheduledDataFile.exists()) {
            // The plugin data folder may not exist yet on first run.
            scheduledDataFile.getParentFile().mkdirs();
            try {
                scheduledDataFile.createNewFile();
            } catch (IOException e) {
                getLogger().severe("Could not create despawnData.yml: " + e.getMessage());
            }
        }
        scheduledDataConfig = YamlConfiguration.loadConfiguration(scheduledDataFile);
    }

    /**
     * Loads scheduled mob data from despawnData.yml.
     */
    private void loadScheduledMobs() {
        if (scheduledDataConfig.contains("mobs")) {
            for (String key : scheduledDataConfig.getConfigurationSection("mobs").getKeys(false)) {
                try {
                    UUID mobId = UUID.fromString(key);
                    // A missing "remaining" value reads as 0, which despawns the mob on the first
                    // tick it is found.
                    int remaining = scheduledDataConfig.getInt("mobs." + key + ".remaining");
                    boolean hasDisallowed = scheduledDataConfig.getBoolean("mobs." + key + ".hasDisallowed");
                    scheduledMobs.put(mobId, new ScheduledMobData(remaining, hasDisallowed));
                } catch (IllegalArgumentException e) {
                    getLogger().warning("Invalid UUID in despawnData.yml: " + key);
                }
            }
        }
    }

    /**
     * Saves scheduled mob data to despawnData.yml.
     */
    private void saveScheduledMobs() {
        // The old section is cleared first, so mobs that were cancelled or despawned since the
        // last save are not written back.
        scheduledDataConfig.set("mobs", null);
        for (Map.Entry<UUID, ScheduledMobData> entry : scheduledMobs.entrySet()) {
            String path = "mobs." + entry.getKey().toString();
            scheduledDataConfig.set(path + ".remaining", entry.getValue().remainingTicks);
            scheduledDataConfig.set(path + ".hasDisallowed", entry.getValue().hasDisallowed);
        }
        try {
            scheduledDataConfig.save(scheduledDataFile);
        } catch (IOException e) {
            getLogger().severe("Could not save despawnData.yml: " + e.getMessage());
        }
    }

    /**
     * Starts a repeating task that runs every tick (1 tick intervals) to decrement the remaining ticks for scheduled despawns.
     */
    private void startCountdownTask() {
        // Runs on the main thread first after one tick and then every tick. The event handlers
        // touch the same map from that thread, so no locking is needed.
        new BukkitRunnable() {
            @Override
            public void run() {
                // Iterate through the scheduled mobs map.
                Iterator<Map.Entry<UUID, ScheduledMobData>> iterator = scheduledMobs.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<UUID, ScheduledMobData> entry = iterator.next();
                    UUID mobId = entry.getKey();
                    ScheduledMobData data = entry.getValue();

                    // Try to find the entity.
                    Entity entity = Bukkit.getEntity(mobId);
                    // If the entity exists, is valid, and still has no custom name, decrement its countdown.
                    if (entity != null && entity.isValid() && entity.getCustomName() == null) {
                        data.remainingTicks--;
                        // When the countdown reaches zero, perform the drop & despawn logic.
                        if (data.remainingTicks <= 0) {
                            if (entity instanceof LivingEntity && !(entity instanceof Player)) {
                                LivingEntity mob = (LivingEntity) entity;
                                // Drop equipment items if any.
                                if (mob.getEquipment() != null) {
                                    // Armor and both hand items are dropped at the mob's location
                                    // before it is removed, so they stay in the world.
                                    Arrays.stream(mob.getEquipment().getArmorContents())
                                            .filter(itemStack -> itemStack != null && itemStack.getType() != Material.AIR)
                                            .forEach(itemStack -> mob.getWorld().dropItemNaturally(mob.getLocation(), itemStack));
                                    if (mob.getEquipment().getItemInMainHand() != null && mob.getEquipment().getItemInMainHand().getType() != Material.AIR)
                                        mob.getWorld().dropItemNaturally(mob.getLocation(), mob.getEquipment().getItemInMainHand());
                                    if (mob.getEquipment().getItemInOffHand() != null && mob.getEquipment().getItemInOffHand().getType() != Material.AIR)
                                        mob.getWorld().dropItemNaturally(mob.getLocation(), mob.getEquipment().getItemInOffHand());
                                }
                                mob.remove();
                                getLogger().info("Despawning mob " + mobId + " for holding disallowed items.");
                            }
                            // This runs whenever the countdown ends, even if nothing was
                            // despawned. A Player or non-living entity with an entry is dropped
                            // from the map without being removed.
                            iterator.remove();
                        }
                    }
                }
            }
        }.runTaskTimer(this, 1, 1);
    }

    /**
     * Event: When a living entity picks up an item.
     * If the item is on the disallowed list, schedule a despawn for the mob.
     */
    @EventHandler
    public void onEntityPickupItem(EntityPickupItemEvent event) {
        if (!(event.getEntity() instanceof LivingEntity) || event.getEntity() instanceof Player) return;
        Material pickedUp = event.getItem().getItemStack().getType();
        UUID mobId = event.getEntity().getUniqueId();

        if (disallowedMaterials.contains(pickedUp)) {
            // If not yet scheduled, create a new scheduled data entry.
            ScheduledMobData data = scheduledMobs.get(mobId);
            if (data == null) {
                // The long delay is cast to int, so values above Integer.MAX_VALUE wrap. At 20
                // ticks per second, a delay of 200 gives a countdown of about 10 seconds.
                data = new ScheduledMobData((int) despawnDelay, true);
                scheduledMobs.put(mobId, data);
                getLogger().info("Scheduled mob " + mobId + " to despawn in " + despawnDelay + " ticks for picking up disallowed item " + pickedUp);
            } else {
                data.hasDisallowed = true;
            }
        }
    }

    /**
     * Event: When a living entity drops an item.
     * If a disallowed item is dropped by a mob that is scheduled for despawn, cancel the scheduled despawn.
     */
    @EventHandler
    public void onEntityDropItem(EntityDropItemEvent event) {
        if (!(event.getEntity() instanceof LivingEntity) || event.getEntity() instanceof Player) return;
        UUID mobId = event.getEntity().getUniqueId();
        Material dropped = event.getItemDrop().getItemStack().getType();

        // Dropping any disallowed item cancels the whole schedule, even if the mob still holds
        // other disallowed items.
        if (disallowedMaterials.contains(dropped) && scheduledMobs.containsKey(mobId)) {
            scheduledMobs.remove(mobId);
            getLogger().info("Cancelled despawn for mob " + mobId + " because disallowed item " + dropped + " was dropped.");
        }
    }

    /**
     * Helper class to hold scheduled despawn data for a mob.
     */
    private static class ScheduledMobData {
        int remainingTicks;
        boolean hasDisallowed;

        ScheduledMobData(int remainingTicks, boolean hasDisallowed) {
            this.remainingTicks = remainingTicks;
            this.hasDisallowed = hasDisallowed;
        }
    }
}
