/*
 * Exercises delivery validation end to end with the periodic scan turned off, so only commands,
 * controller clicks and network requests validate. Tests cover what a delivery removes and pays,
 * each refusal message, and config values read at validation time. They also cover the points and
 * leaderboard commands and the network request path into the client-side zone data. Tests that
 * change a config value set it back before they end.
 */
package com.syvatia;

import com.hudcreator.economy.EconomyBridge;
import com.hudcreator.network.packet.SyncBalancePacket;
import com.syvatia.client.ClientZoneData;
import com.syvatia.config.DeliveryConfig;
import com.syvatia.network.RequestValidationPacket;
import com.syvatia.zone.ZoneStatus;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ValidationTest extends ModHost {
    @BeforeAll
    static void manualValidationOnly() {
        // Zero is used here so that blocks a test places stay put until the test itself validates.
        DeliveryConfig.SERVER.autoScanIntervalSeconds.set(0);
    }

    // A 3x1x3 zone at x0, z0 whose controller stands at x0, z0 - 3.
    private static BlockPos zoneAt(String name, int x0, int z0) {
        // Returns the controller position so a test can click it.
        zone(name, new BlockPos(x0, 64, z0 - 3), new BlockPos(x0, 64, z0), new BlockPos(x0 + 2, 64, z0 + 2));
        return new BlockPos(x0, 64, z0 - 3);
    }

    @Test
    void validationClearsWhitelistedBlocksCreditsPointsAndPaysMoney() {
        BlockPos controller = zoneAt("depot", 0, 10);
        // setpoints 5 also whitelists iron_block, while gold_block gets the default 1 point.
        run(op, "/deliveryzone setpoints depot iron_block 5");
        run(op, "/deliveryzone whitelist depot add gold_block");
        place(Blocks.IRON_BLOCK, new BlockPos(0, 64, 10), new BlockPos(1, 64, 11));
        place(Blocks.GOLD_BLOCK, new BlockPos(2, 64, 12));
        // Stone is not whitelisted and must survive the clearing.
        place(Blocks.STONE, new BlockPos(2, 64, 10));
        double balance = EconomyBridge.getBalance(op);
        level.particles.clear();

        // A bare-handed right-click on the controller validates. Two iron blocks at 5 plus one
        // gold block at 1 earn 11.00$ at the default rate of 1.0 per point.
        String told = use(op, controller);
        assertTrue(told.contains("=== Delivery Validated! ===\nZone: depot\nEarned: 11.00$"), told);
        assertTrue(told.contains("iron_block: 2 x 5.00$ = 10.00$") && told.contains("gold_block: 1 x 1.00$ = 1.00$"), told);
        assertSame(Blocks.AIR, level.getBlockState(new BlockPos(0, 64, 10)).getBlock());
        assertSame(Blocks.AIR, level.getBlockState(new BlockPos(2, 64, 12)).getBlock());
        assertSame(Blocks.STONE, level.getBlockState(new BlockPos(2, 64, 10)).getBlock());
        assertEquals(balance + 11, EconomyBridge.getBalance(op));
        // The new balance is also pushed to the client as a SyncBalancePacket.
        assertTrue(op.payloads.contains(new SyncBalancePacket(balance + 11)));
        assertTrue(op.sounds.contains(SoundEvents.PLAYER_LEVELUP));
        assertTrue(level.particles.stream().anyMatch(p -> p.options() == ParticleTypes.HAPPY_VILLAGER));
        // No tick has passed, so the full default cooldown of 300 seconds remains.
        assertTrue(run(op, "/deliveryzone info depot").contains("Status: COOLDOWN\nCooldown: 5m 0s"));
    }

    @Test
    void validationRefusals() {
        // Refusals come in this order of checks: unknown zone, no area, empty whitelist, no
        // matching blocks, too few points.
        assertEquals("Zone 'ghost' not found.", run(op, "/deliveryzone validate ghost"));
        create("bare", new BlockPos(20, 64, 0));
        assertEquals("Zone 'bare' has no area defined. Use /deliveryzone setarea bare", run(op, "/deliveryzone validate bare"));

        zoneAt("picky", 40, 10);
        assertEquals("Zone 'picky' has no blocks in its whitelist.", run(op, "/deliveryzone validate picky"));
        run(op, "/deliveryzone whitelist picky add iron_block");
        assertEquals("No valid blocks found in zone 'picky'.", run(op, "/deliveryzone validate picky"));

        // With a threshold of 3, two iron blocks score only 2, so validation is refused with 2/3;
        // the threshold is then put back to 1.
        DeliveryConfig.SERVER.minimumDeliveryThreshold.set(3);
        place(Blocks.IRON_BLOCK, new BlockPos(40, 64, 10), new BlockPos(41, 64, 10));
        assertEquals("Not enough points (2/3). Need at least 3 points to validate.", run(op, "/deliveryzone validate picky"));
        DeliveryConfig.SERVER.minimumDeliveryThreshold.set(1);

        assertTrue(run(op, "/deliveryzone validate picky").contains("Earned: 2.00$"));
        tick(20 * 61);
        // After 61 of the 300 cooldown seconds, 239 remain, shown as 3m 59s.
        assertEquals("Zone 'picky' is on cooldown. 3m 59s remaining.", run(op, "/deliveryzone validate picky"));
        // Another 240 seconds take the total to 301, past the cooldown.
        tick(20 * 240);
        place(Blocks.IRON_BLOCK, new BlockPos(40, 64, 12));
        assertTrue(run(op, "/deliveryzone validate picky").contains("Delivery Validated!"));
        // Deleting and recreating a zone under the same name starts it IDLE, so the cooldown does
        // not carry over.
        run(op, "/deliveryzone delete picky");
        zoneAt("picky", 40, 10);
        assertTrue(run(op, "/deliveryzone info picky").contains("Status: IDLE"));
    }

    @Test
    void configValuesAreReadByTheValidation() {
        zoneAt("tuned", 60, 10);
        run(op, "/deliveryzone setpoints tuned iron_block 2");
        place(Blocks.IRON_BLOCK, new BlockPos(60, 64, 10));
        // Values are changed just before validating, so the results show they are read at that
        // time. One block at 2 points times 2.5 gives 5.00$, and a 60-second cooldown shows as 1m
        // 0s.
        DeliveryConfig.SERVER.moneyPerPoint.set(2.5);
        DeliveryConfig.SERVER.cooldownSeconds.set(60);
        DeliveryConfig.SERVER.soundEnabled.set(false);
        op.sounds.clear();
        try {
            assertTrue(run(op, "/deliveryzone validate tuned").contains("Earned: 5.00$"));
            assertTrue(run(op, "/deliveryzone validate tuned").contains("1m 0s remaining"));
            assertTrue(op.sounds.isEmpty());
        } finally {
            DeliveryConfig.SERVER.moneyPerPoint.set(1.0);
            DeliveryConfig.SERVER.cooldownSeconds.set(300);
            DeliveryConfig.SERVER.soundEnabled.set(true);
        }
    }

    @Test
    void pointsAndLeaderboardOfTheTopTen() {
        zone("race", new BlockPos(80, 64, 7), new BlockPos(80, 64, 10), new BlockPos(82, 65, 12));
        run(op, "/deliveryzone whitelist race add diamond_block");
        // A zero cooldown lets eleven validations of one zone run back to back.
        DeliveryConfig.SERVER.cooldownSeconds.set(0);
        ServerPlayer last = null;
        for (int i = 1; i <= 11; i++) {
            last = server.joinPlayer("Racer" + i, 4);
            // Racer i places i diamond blocks into the 3x2x3 area: b % 3 picks x, b / 3 % 3 picks
            // z and b / 9 the layer. For example, b = 10 lands at 81, 65, 10; each validation
            // clears them, so Racer i scores i.
            for (int b = 0; b < i; b++) place(Blocks.DIAMOND_BLOCK, new BlockPos(80 + b % 3, 64 + b / 9, 10 + b / 3 % 3));
            run(last, "/deliveryzone validate race");
        }
        DeliveryConfig.SERVER.cooldownSeconds.set(300);
        String board = run(op, "/deliveryzone leaderboard");
        assertTrue(board.startsWith("=== Delivery Leaderboard ===\n#1 Racer11 - 11 pts\n#2 Racer10 - 10 pts\n#3 Racer9 - 9 pts"), board);
        // Only the top ten are listed, so Racer1 with 1 point is left out. The trailing space
        // keeps Racer10 and Racer11 from matching.
        assertTrue(board.contains("#10 Racer2 - 2 pts") && !board.contains("Racer1 "), board);
        assertEquals("=== Points: Racer11 ===\nTotal: 11 points\nBy zone:\n  race: 11 pts\n", run(op, "/deliveryzone points Racer11"));
        assertEquals("=== Points: Op ===\n  No contributions yet.", run(server.joinPlayer("Op2", 4), "/deliveryzone points Op"));
    }

    @Test
    void networkRequestValidatesForItsSenderAndSyncsTheClient() {
        zoneAt("net", 100, 10);
        run(op, "/deliveryzone whitelist net add iron_block");
        place(Blocks.IRON_BLOCK, new BlockPos(100, 64, 10));
        ServerPlayer sender = server.joinPlayer("Sender", 0);
        // A permission level 0 player, who cannot use the command, still gets a validation through
        // the request packet, and the credit goes to the sender.
        PayloadRegistrar.deliver(new RequestValidationPacket("net"), sender, true);
        assertTrue(told(sender).contains("Delivery Validated!"));
        // Replays every syvatia payload the server sent to the sender into the client side, which
        // fills ClientZoneData.
        for (CustomPacketPayload payload : sender.payloads) {
            if (payload.type().id().getNamespace().equals("syvatia")) PayloadRegistrar.deliver(payload, sender, false);
        }
        assertEquals(ZoneStatus.COOLDOWN, ClientZoneData.getZoneStatus("net"));
        // 6000 is the default 300-second cooldown in ticks, 300 times 20.
        assertEquals(6000, ClientZoneData.getZoneCooldown("net"));
        assertEquals(1, ClientZoneData.getPlayerPoints());
    }
}
