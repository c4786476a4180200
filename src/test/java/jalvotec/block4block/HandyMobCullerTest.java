/*
 * Runs the plugin built into target/classes on the stub server and checks which entities are still
 * in the world after a number of ticks. Each test writes a config.yml with the despawn items and
 * the delay, loads the plugin, makes mobs pick up or drop items through the stub's event calls,
 * then advances ticks. JUnit makes a new instance for each test, so each test gets a fresh Server,
 * and that Server becomes the static Bukkit server that new entities join. DATA must match the
 * folder the stub derives from the jar's parent and the plugin.yml name.
 */
package jalvotec.block4block;

import static org.bukkit.Material.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.junit.*;

public class HandyMobCullerTest {
    private static final File CLASSES = new File("target/classes");
    private static final File DATA = new File("target/HandyMobCuller");

    private final Server server = new Server();

    @Before
    public void clearDataFolder() {
        // mkdirs lets load write config.yml on the first run. Deleting both files means the
        // default-config test only sees files the plugin created itself.
        DATA.mkdirs();
        new File(DATA, "config.yml").delete();
        new File(DATA, "despawnData.yml").delete();
    }

    /**
     * The config is written before loading, so saveDefaultConfig finds a file and keeps it. For
     * example, load("BONE", 5) writes despawn-items: [BONE] and despawn-delay: 5.
     */
    private void load(String items, int delay) throws Exception {
        Files.writeString(new File(DATA, "config.yml").toPath(), "despawn-items: [" + items + "]\ndespawn-delay: " + delay);
        server.load(CLASSES);
    }

    /**
     * Each pickup fires the event before the item is equipped, so the plugin sees every item. A
     * helmet goes to the helmet slot, the first other item to the main hand, and later items to
     * the off hand.
     */
    private LivingEntity mobHolding(Material... materials) throws Exception {
        LivingEntity mob = new LivingEntity();
        for (Material material : materials) {
            server.pickup(mob, material);
        }
        return mob;
    }

    /**
     * Pins the exact tick: for 5, the mob must still be valid after 4 ticks and gone after the
     * 5th.
     */
    private void assertDespawnsAfter(LivingEntity mob, int ticks) {
        server.tick(ticks - 1);
        assertTrue(mob.isValid());
        server.tick(1);
        assertFalse(mob.isValid());
    }

    @Test
    public void enableWritesDefaultConfigAndDataFile() throws Exception {
        server.load(CLASSES);
        assertTrue(new File(DATA, "config.yml").exists() && new File(DATA, "despawnData.yml").exists());
    }

    @Test
    public void mobWithListedItemDespawnsAfterDelayDroppingWhatItHeld() throws Exception {
        load("BONE", 5);
        assertDespawnsAfter(mobHolding(IRON_HELMET, BONE, DIAMOND), 5);
        // The picked-up items were removed and the mob is gone, so the world holds only its drops,
        // expected in this order.
        assertEquals(List.of(IRON_HELMET, BONE, DIAMOND),
                server.world.entities.stream().map(item -> ((Item) item).getItemStack().getType()).toList());
    }

    @Test
    public void droppingListedItemCancelsDespawn() throws Exception {
        load("BONE", 5);
        LivingEntity mob = mobHolding(BONE);
        server.drop(mob);
        server.tick(10);
        assertTrue(mob.isValid());
    }

    @Test
    public void countdownGoesOnAfterReload() throws Exception {
        load("BONE", 10);
        LivingEntity mob = mobHolding(BONE);
        server.tick(4);
        // Disabling clears the tasks and listeners, so the remaining 6 ticks must come from state
        // kept across onDisable and onEnable.
        server.disable();
        server.load(CLASSES);
        assertDespawnsAfter(mob, 6);
    }

    @Test
    public void onlyMobsWithListedItemsAreScheduledAndNamesMayBeLowerCase() throws Exception {
        // An unknown name must not stop loading, and lowercase bone must match BONE.
        load("no_such_item, bone", 1);
        Player player = new Player();
        server.pickup(player, BONE);
        LivingEntity unlisted = mobHolding(DIAMOND);
        assertDespawnsAfter(mobHolding(BONE), 1);
        assertTrue(player.isValid() && unlisted.isValid());
    }

    @Test
    public void namedMobWaitsUntilItsNameIsGone() throws Exception {
        load("BONE", 2);
        LivingEntity mob = mobHolding(BONE);
        mob.setCustomName("Bob");
        server.tick(5);
        // The 5 named ticks must not count: the full delay of 2 starts only once the name is null.
        mob.setCustomName(null);
        assertDespawnsAfter(mob, 2);
    }

    @Test
    public void keyThatIsNoUuidIsSkippedWhileOthersLoad() throws Exception {
        LivingEntity mob = new LivingEntity();
        // The mob is created before loading, so its UUID is stored with 2 ticks left, next to a
        // key that is not a UUID.
        Files.writeString(new File(DATA, "despawnData.yml").toPath(),
                "mobs: {no-uuid: {remaining: 1}, " + mob.getUniqueId() + ": {remaining: 2}}");
        load("BONE", 10);
        assertDespawnsAfter(mob, 2);
    }
}
