// Stand-in for Bukkit's Server and for a Minecraft server with a console.
package org.bukkit;

import java.io.File;
import java.net.*;
import java.util.*;

import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final World world = new World();
    public final List<Runnable> tasks = new ArrayList<>();
    public long ticks;
    private PluginManager pluginManager = new PluginManager();
    private JavaPlugin plugin;

    public Server() {
        Bukkit.server = this;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public void load(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader());
        Map<String, String> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
        plugin = (JavaPlugin) loader.loadClass(description.get("main")).getConstructor().newInstance();
        plugin.init(new File(jar.getParentFile(), description.get("name")));
        plugin.onEnable();
    }

    public void disable() {
        plugin.onDisable();
        // Every task is dropped, whoever scheduled it, whereas Bukkit cancels only the disabled
        // plugin's tasks.
        tasks.clear();
        pluginManager = new PluginManager();
    }

    public void tick(long count) {
        for (long i = 0; i < count; i++) {
            ticks++;
            tasks.forEach(Runnable::run);
        }
    }

    public void pickup(LivingEntity entity, Material material) throws Exception {
        Item item = world.dropItemNaturally(entity.getLocation(), new ItemStack(material));
        // Listeners cannot cancel the pickup, since this event record has no cancelled state,
        // unlike Bukkit's cancellable EntityPickupItemEvent.
        pluginManager.callEvent(new EntityPickupItemEvent(entity, item));
        item.remove();
        EntityEquipment equipment = entity.getEquipment();
        if (material.name().endsWith("_HELMET")) {
            equipment.setHelmet(item.getItemStack());
        } else if (equipment.getItemInMainHand().getType() == Material.AIR) {
            equipment.setItemInMainHand(item.getItemStack());
        } else {
            equipment.setItemInOffHand(item.getItemStack());
        }
    }

    public void drop(LivingEntity entity) throws Exception {
        Item item = world.dropItemNaturally(entity.getLocation(), entity.getEquipment().getItemInMainHand());
        entity.getEquipment().setItemInMainHand(null);
        // The hand is already empty when the event fires, and nothing can cancel the drop, unlike
        // Bukkit's cancellable EntityDropItemEvent.
        pluginManager.callEvent(new EntityDropItemEvent(entity, item));
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        File jar = new File(args[0]);
        server.load(jar);
        List<LivingEntity> mobs = new ArrayList<>();
        Scanner in = new Scanner(System.in);
        for (String command; in.hasNext() && !(command = in.next()).equals("stop"); ) {
            switch (command) {
                case "spawn" -> mobs.add(new LivingEntity());
                case "player" -> mobs.add(new Player());
                case "pickup" -> server.pickup(mobs.get(in.nextInt()), Material.valueOf(in.next()));
                case "drop" -> server.drop(mobs.get(in.nextInt()));
                case "name" -> mobs.get(in.nextInt()).setCustomName(in.next());
                case "tick" -> server.tick(in.nextLong());
                case "reload" -> {
                    server.disable();
                    server.load(jar);
                }
                case "list" -> server.world.entities.forEach(Server::list);
            }
        }
        server.disable();
    }

    private static void list(Entity entity) {
        String line = entity.getClass().getSimpleName() + " " + entity.getUniqueId() + " name=" + entity.getCustomName();
        if (entity instanceof Item item) {
            line += " " + item.getItemStack().getType();
        }
        System.out.println(line);
    }
}
