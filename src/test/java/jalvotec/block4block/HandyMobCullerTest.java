package jalvotec.block4block;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.*;
import org.junit.Before;
import org.junit.Test;

public class HandyMobCullerTest {
    private static final File CLASSES = new File("target/classes");
    private static final File DATA = new File("target/HandyMobCuller");

    private final Server server = new Server();

    @Before
    public void clearDataFolder() {
        DATA.mkdirs();
        new File(DATA, "config.yml").delete();
        new File(DATA, "despawnData.yml").delete();
    }

    private void loadWithConfig(String items, int delay) throws Exception {
        Files.writeString(new File(DATA, "config.yml").toPath(), "despawn-items: [" + items + "]\ndespawn-delay: " + delay);
        server.load(CLASSES);
    }

    private LivingEntity pickup(LivingEntity mob, Material material) throws Exception {
        server.pickup(mob, material);
        return mob;
    }

    private LivingEntity mobHolding(Material material) throws Exception {
        return pickup(new LivingEntity(server.world), material);
    }

    private void assertDespawnsAfter(LivingEntity mob, int ticks) {
        server.tick(ticks - 1);
        assertTrue(mob.isValid());
        server.tick(1);
        assertFalse(mob.isValid());
    }

    @Test
    public void enableWritesDefaultConfigAndDataFile() throws Exception {
        server.load(CLASSES);
        assertTrue(new File(DATA, "config.yml").exists());
        assertTrue(new File(DATA, "despawnData.yml").exists());
    }

    @Test
    public void mobWithListedItemDespawnsAfterDelayDroppingWhatItHeld() throws Exception {
        loadWithConfig("BONE", 5);
        LivingEntity mob = pickup(mobHolding(Material.IRON_HELMET), Material.BONE);
        assertDespawnsAfter(pickup(mob, Material.DIAMOND), 5);
        assertEquals(List.of(Material.IRON_HELMET, Material.BONE, Material.DIAMOND),
                server.world.entities.stream().map(item -> ((Item) item).getItemStack().getType()).toList());
    }

    @Test
    public void droppingListedItemCancelsDespawn() throws Exception {
        loadWithConfig("BONE", 5);
        LivingEntity mob = mobHolding(Material.BONE);
        server.drop(mob);
        server.tick(10);
        assertTrue(mob.isValid());
    }

    @Test
    public void countdownGoesOnAfterReload() throws Exception {
        loadWithConfig("BONE", 10);
        LivingEntity mob = mobHolding(Material.BONE);
        server.tick(4);
        server.disable();
        server.load(CLASSES);
        assertDespawnsAfter(mob, 6);
    }

    @Test
    public void onlyMobsWithListedItemsAreScheduledAndNamesMayBeLowerCase() throws Exception {
        loadWithConfig("no_such_item, bone", 1);
        LivingEntity player = pickup(new Player(server.world), Material.BONE);
        LivingEntity unlisted = mobHolding(Material.DIAMOND);
        assertDespawnsAfter(mobHolding(Material.BONE), 1);
        assertTrue(player.isValid() && unlisted.isValid());
    }

    @Test
    public void namedMobWaitsUntilItsNameIsGone() throws Exception {
        loadWithConfig("BONE", 2);
        LivingEntity mob = mobHolding(Material.BONE);
        mob.setCustomName("Bob");
        server.tick(5);
        mob.setCustomName(null);
        assertDespawnsAfter(mob, 2);
    }

    @Test
    public void keyThatIsNoUuidIsSkippedWhileOthersLoad() throws Exception {
        LivingEntity mob = new LivingEntity(server.world);
        Files.writeString(new File(DATA, "despawnData.yml").toPath(),
                "mobs: {no-uuid: {remaining: 1}, " + mob.getUniqueId() + ": {remaining: 2}}");
        loadWithConfig("BONE", 10);
        assertDespawnsAfter(mob, 2);
    }
}
