/*
 * Covers what happens on server ticks: the periodic auto scan and who it credits, the zone entry
 * message, and the border particles. Each test builds its zones far apart on the x axis so they
 * stay separate in the shared world. The operator is moved away whenever it must not be the
 * nearest player.
 */
package com.syvatia;

import com.syvatia.data.ContributionSavedData;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class TickTest extends ModHost {
    @Test
    void autoScanCreditsTheNearestPlayerAndSkipsAZoneWithNobodyInRange() {
        zone("near", new BlockPos(0, 64, 7), new BlockPos(0, 64, 10), new BlockPos(2, 64, 12));
        zone("lonely", new BlockPos(500, 64, 7), new BlockPos(500, 64, 10), new BlockPos(502, 64, 12));
        run(op, "/deliveryzone whitelist near add iron_block");
        run(op, "/deliveryzone whitelist lonely add iron_block");
        place(Blocks.IRON_BLOCK, new BlockPos(1, 64, 11), new BlockPos(501, 64, 11));
        ServerPlayer close = server.joinPlayer("Close", 0);
        close.setPos(1.5, 64, 16);
        ServerPlayer farther = server.joinPlayer("Farther", 0);
        farther.setPos(1.5, 64, 30);
        // With the operator sent far off, Close at z 16 is the nearest player to the near zone,
        // and no player is in range of the lonely zone at x 500.
        op.setPos(300, 64, 300);
        // 600 ticks are 30 seconds at 20 ticks per second, long enough here for an auto scan to
        // run.
        tick(600);
        assertTrue(told(close).contains("Zone: near"));
        assertEquals(1, ContributionSavedData.get(server).get(close.getUUID()).getTotalPoints());
        // Only the nearest player is credited; Farther gets no record at all, so get returns null.
        assertNull(ContributionSavedData.get(server).get(farther.getUUID()));
        assertSame(Blocks.IRON_BLOCK, level.getBlockState(new BlockPos(501, 64, 11)).getBlock());
        // A block placed after the first scan is still there 600 ticks later, so no second scan
        // clears this zone within that window.
        place(Blocks.IRON_BLOCK, new BlockPos(1, 64, 11));
        tick(600);
        assertSame(Blocks.IRON_BLOCK, level.getBlockState(new BlockPos(1, 64, 11)).getBlock());
    }

    @Test
    void zoneInfoIsShownOncePerEntry() {
        // This zone is two blocks tall, so the later position at y 65.5 is still inside it.
        zone("plaza", new BlockPos(1000, 64, 7), new BlockPos(1000, 64, 10), new BlockPos(1002, 65, 12));
        ServerPlayer walker = server.joinPlayer("Walker", 0);
        walker.setPos(1001.5, 64, 11.5);
        // Twenty ticks, one second, are enough for the entry to be noticed.
        tick(20);
        assertTrue(told(walker).contains("=== Zone: plaza ==="));
        tick(40);
        // Staying inside the zone sends nothing more.
        assertEquals("", told(walker));
        // Stepping out to z 20 ends the stay, so walking back in near the far top corner shows the
        // info again.
        walker.setPos(1001.5, 64, 20);
        tick(20);
        walker.setPos(1002.9, 65.5, 12.9);
        tick(20);
        assertTrue(told(walker).contains("=== Zone: plaza ==="));
    }

    @Test
    void zoneInfoAndParticlesResumeOnANewWorldWhoseTimeIsBehindTheLastOne() {
        // Advances the old world by 100 ticks, then starts a new world whose time is behind it.
        // Info and particles must still appear within 20 ticks there.
        tick(100);
        server.stop();
        startServer();
        zone("fresh", new BlockPos(0, 64, 7), new BlockPos(0, 64, 10), new BlockPos(2, 64, 12));
        op.setPos(1.5, 64, 11.5);
        tick(20);
        assertTrue(told(op).contains("=== Zone: fresh ==="));
        assertFalse(level.particles.isEmpty());
    }

    @Test
    void borderParticlesEverySecondGreenIdleRedOnCooldownOnlyWithAPlayerNear() {
        zone("glow", new BlockPos(2000, 64, 7), new BlockPos(2000, 64, 10), new BlockPos(2003, 64, 13));
        // The operator stands 10 blocks from the zone's near edge, close enough for particles.
        op.setPos(2000, 64, 0);
        level.particles.clear();
        tick(20);
        // Filtering on x keeps only this zone's particles out of the shared world's list.
        var edges = level.particles.stream().filter(p -> p.x() >= 2000 && p.x() <= 2004).toList();
        // the box 2000..2004 x 64..65 x 10..14, a point every 2 blocks: 3 along each of the 8 flat edges, 1 up each corner
        assertEquals(28, edges.size());
        for (Level.SentParticle p : edges) {
            assertEquals(new Vector3f(0, 1, 0), ((DustParticleOptions) p.options()).getColor());
        }
        run(op, "/deliveryzone whitelist glow add gold_block");
        place(Blocks.GOLD_BLOCK, new BlockPos(2001, 64, 11));
        // The validation puts the zone into cooldown, which turns the border red.
        run(op, "/deliveryzone validate glow");
        level.particles.clear();
        tick(20);
        assertTrue(level.particles.stream().filter(p -> p.x() >= 2000 && p.x() <= 2004)
                .allMatch(p -> ((DustParticleOptions) p.options()).getColor().equals(new Vector3f(1, 0, 0))));
        // One hundred blocks away, no border particles are sent for this zone.
        op.setPos(2000, 64, 100);
        level.particles.clear();
        tick(20);
        assertTrue(level.particles.stream().noneMatch(p -> p.x() >= 2000 && p.x() <= 2004));
    }
}
