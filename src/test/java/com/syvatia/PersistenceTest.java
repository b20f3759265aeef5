/*
 * Builds a zone with a point value and one validated delivery, stops and restarts the server, then
 * checks that the zone, whitelist, contributions and controller data all come back. The
 * controller's block entity is a new object after the restart, so its values must have been saved
 * and loaded rather than kept in memory.
 */
package com.syvatia;

import com.syvatia.blockentity.DeliveryZoneControllerBlockEntity;
import com.syvatia.zone.ZoneManager;
import com.syvatia.zone.ZoneStatus;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class PersistenceTest extends ModHost {
    @Test
    void zonesContributionsAndControllerDataComeBackAfterARestart() {
        BlockPos controller = new BlockPos(0, 64, 7);
        zone("vault", controller, new BlockPos(0, 64, 10), new BlockPos(2, 64, 12));
        // setpoints also puts iron_block on the whitelist, as the list below shows, so one iron
        // block earns 4 points.
        run(op, "/deliveryzone setpoints vault iron_block 4");
        place(Blocks.IRON_BLOCK, new BlockPos(1, 64, 11));
        run(op, "/deliveryzone validate vault");
        var before = level.getBlockEntity(controller);

        server.stop();
        // Stopping resets the zone to IDLE even though the validation had left it in cooldown.
        assertEquals(ZoneStatus.IDLE, ZoneManager.getZoneStatus("vault"));
        server.start();
        // The old operator belongs to the stopped server, so the shared field is replaced with a
        // freshly joined one.
        op = server.joinPlayer("Op", 4);

        assertTrue(run(op, "/deliveryzone info vault").contains("Area: 0,64,10 -> 2,64,12"));
        assertTrue(run(op, "/deliveryzone whitelist vault list").contains("- minecraft:iron_block (4 pts)"));
        assertTrue(run(op, "/deliveryzone points").contains("Total: 4 points\nBy zone:\n  vault: 4 pts"));
        var after = (DeliveryZoneControllerBlockEntity) level.getBlockEntity(controller);
        assertNotSame(before, after);
        assertEquals("vault", after.getZoneName());
        assertEquals(new BlockPos(0, 64, 10), after.getCorner1());
        assertEquals(new BlockPos(2, 64, 12), after.getCorner2());
        assertEquals(4, after.getPointValues().get(ResourceLocation.parse("iron_block")));
        assertTrue(after.getWhitelist().contains(ResourceLocation.parse("iron_block")));
    }
}
