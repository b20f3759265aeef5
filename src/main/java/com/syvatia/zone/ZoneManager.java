/*
 * Runs delivery zones on the server: each tick drives a once-per-second pass that draws zone
 * borders and detects players entering zones, plus a configurable periodic auto-scan. A delivery
 * is validated either by that auto-scan, on behalf of the nearest player, or by requestValidation
 * for the asking player. Validation scores the whitelisted blocks found, clears them, credits
 * points and optional money, starts a per-zone cooldown and notifies clients. All state is static
 * and shared by these paths: the server reference, the pass timestamps, per-player zone membership
 * and one cooldown tracker. Zones are always read from the overworld, and init must run before a
 * validation, which reads the stored server.
 */
package com.syvatia.zone;

import com.syvatia.SyvaTia;
import com.syvatia.block.DeliveryZoneControllerBlock;
import com.syvatia.config.DeliveryConfig;
import com.syvatia.data.ContributionSavedData;
import com.syvatia.data.DeliveryZoneData;
import com.syvatia.data.DeliveryZoneSavedData;
import com.syvatia.economy.MoneyReward;
import com.syvatia.network.SyncContributionPacket;
import com.syvatia.network.SyncZoneStatusPacket;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.network.PacketDistributor;

import org.joml.Vector3f;

public class ZoneManager {

    /**
     * Keyed by zone name as stored, in its original case; it decides particle colour, skips
     * auto-scans, blocks manual requests and answers status queries.
     */
    private static final CooldownTracker cooldownTracker = new CooldownTracker();

    /**
     * Set by init and nulled by shutdown; the public query and request methods return early while
     * it is null.
     */
    private static MinecraftServer server;

    /**
     * Both timestamps are game times and are reset to 0 by init, so the first tick after init runs
     * each pass once game time has passed its interval.
     */
    private static long lastAutoScanTick = 0;
    private static long lastParticleTick = 0;
    
    // Track players inside zones to avoid spamming messages
    private static final Map<UUID, Set<String>> playersInZones = new HashMap<>();

    /**
     * Green borders mark zones ready for delivery and red borders mark zones on cooldown, both at
     * particle scale 1.0.
     */
    private static final DustParticleOptions GREEN_DUST = new DustParticleOptions(new Vector3f(0.0f, 1.0f, 0.0f), 1.0f);
    private static final DustParticleOptions RED_DUST = new DustParticleOptions(new Vector3f(1.0f, 0.0f, 0.0f), 1.0f);

    /**
     * Clearing membership makes players already standing in a zone count as entering it again, so
     * they get its info once after a restart.
     */
    public static void init(MinecraftServer srv) {
        server = srv;
        lastAutoScanTick = 0;
        lastParticleTick = 0;
        playersInZones.clear();
    }

    /**
     * The cooldown tracker is not touched here, so cooldowns set before shutdown remain in the
     * static tracker.
     */
    public static void shutdown() {
        server = null;
        playersInZones.clear();
    }

    /**
     * The tracker is ticked every tick, before any check that asks it about cooldowns.
     */
    public static void tick(MinecraftServer srv) {
        long currentTick = srv.overworld().getGameTime();
        cooldownTracker.tick(currentTick);

        // Spawn border particles for all fully-defined zones every 20 ticks (1 second)
        if (currentTick - lastParticleTick >= 20) {
            // The timestamp advances even when particles are disabled, because the same 20-tick
            // pass also runs the zone-entry check.
            lastParticleTick = currentTick;
            if (DeliveryConfig.SERVER.particlesEnabled.get()) {
                spawnBorderParticlesForAllZones(srv);
            }
            
            // Check for players entering zones
            checkPlayersEnteringZones(srv);
        }

        int intervalSeconds = DeliveryConfig.SERVER.autoScanIntervalSeconds.get();
        // A zero or negative interval turns auto-scanning off entirely.
        if (intervalSeconds <= 0) return;

        // Widened to long before multiplying; for example 30 seconds gives 600 ticks, so after a
        // scan at tick 1000 the next runs at tick 1600 or later.
        long intervalTicks = (long) intervalSeconds * 20L;
        if (currentTick - lastAutoScanTick < intervalTicks) return;

        // Recorded before scanning, so the interval restarts whether or not any zone validates.
        lastAutoScanTick = currentTick;

        autoScanAllZones(srv);
    }
    
    /**
     * Compares, for each overworld player, the zones they stand in now with those from the
     * previous pass and shows info only for newly entered ones. Players in other dimensions are
     * never checked, and map entries of players who leave stay until init or shutdown.
     */
    private static void checkPlayersEnteringZones(MinecraftServer srv) {
        DeliveryZoneSavedData zoneData = DeliveryZoneSavedData.get(srv);
        ServerLevel level = srv.overworld();
        
        for (ServerPlayer player : level.players()) {
            UUID uuid = player.getUUID();
            // A first-seen player gets an empty set, so every zone they are standing in counts as
            // entered.
            Set<String> currentlyIn = playersInZones.computeIfAbsent(uuid, k -> new HashSet<>());
            Set<String> nowIn = new HashSet<>();
            
            for (DeliveryZoneData zone : zoneData.getAllZones()) {
                if (!zone.isFullyDefined()) continue;
                
                double minX = Math.min(zone.getCorner1().getX(), zone.getCorner2().getX());
                double minY = Math.min(zone.getCorner1().getY(), zone.getCorner2().getY());
                double minZ = Math.min(zone.getCorner1().getZ(), zone.getCorner2().getZ());
                
                // The +1 makes the box cover the whole block at the larger corner; corners (0,0,0)
                // and (2,5,2) give a box from 0 to 3, 0 to 6 and 0 to 3.
                double maxX = Math.max(zone.getCorner1().getX(), zone.getCorner2().getX()) + 1;
                double maxY = Math.max(zone.getCorner1().getY(), zone.getCorner2().getY()) + 1;
                double maxZ = Math.max(zone.getCorner1().getZ(), zone.getCorner2().getZ()) + 1;
                
                AABB zoneBox = new AABB(minX, minY, minZ, maxX, maxY, maxZ);
                
                if (zoneBox.contains(player.getX(), player.getY(), player.getZ())) {
                    // Names are stored lowercased, so zones whose names differ only by case share
                    // one membership entry.
                    nowIn.add(zone.getName().toLowerCase());
                    
                    // If not in this zone previously, show info
                    if (!currentlyIn.contains(zone.getName().toLowerCase())) {
                        DeliveryZoneControllerBlock.showZoneInfo(player, zone.getName());
                    }
                }
            }
            
            // Update player's zone set
            currentlyIn.clear();
            // The set is refilled in place, so the map entry keeps the same object across passes.
            currentlyIn.addAll(nowIn);
        }
    }

    /**
     * Checks run cheapest first: defined area, non-empty whitelist, cooldown, then the block scan,
     * the point threshold and finally the player search. A zone with enough blocks but nobody
     * within range is left untouched and retried at the next interval.
     */
    private static void autoScanAllZones(MinecraftServer srv) {
        DeliveryZoneSavedData zoneData = DeliveryZoneSavedData.get(srv);
        ServerLevel level = srv.overworld();
        int radius = DeliveryConfig.SERVER.autoScanPlayerRadius.get();

        for (DeliveryZoneData zone : zoneData.getAllZones()) {
            if (!zone.isFullyDefined()) continue;
            if (zone.getWhitelist().isEmpty()) continue;

            if (cooldownTracker.isOnCooldown(zone.getName(), level.getGameTime())) continue;

            Map<ResourceLocation, Integer> scannedBlocks = ZoneScanner.scanZone(level, zone.getCorner1(), zone.getCorner2(), zone.getWhitelist());
            if (scannedBlocks.isEmpty()) continue;

            int totalPoints = calculatePoints(zone, scannedBlocks);
            int threshold = DeliveryConfig.SERVER.minimumDeliveryThreshold.get();
            // With a threshold of 20, a scan worth 19 points is skipped silently, unlike the
            // manual path, which explains why.
            if (totalPoints < threshold) continue;

            // The nearest player is credited for the delivery, whether or not they placed the
            // blocks.
            ServerPlayer nearestPlayer = findNearestPlayer(level, zone, radius);
            if (nearestPlayer == null) continue;

            performValidation(nearestPlayer, zone, scannedBlocks, totalPoints);
        }
    }

    /**
     * Draws a wire-frame outline of each defined zone, coloured by its cooldown state.
     */
    private static void spawnBorderParticlesForAllZones(MinecraftServer srv) {
        DeliveryZoneSavedData zoneData = DeliveryZoneSavedData.get(srv);
        ServerLevel level = srv.overworld();
        long currentTick = level.getGameTime();

        for (DeliveryZoneData zone : zoneData.getAllZones()) {
            if (!zone.isFullyDefined()) continue;

            boolean onCooldown = cooldownTracker.isOnCooldown(zone.getName(), currentTick);
            DustParticleOptions particle = onCooldown ? RED_DUST : GREEN_DUST;

            double minX = Math.min(zone.getCorner1().getX(), zone.getCorner2().getX());
            double minY = Math.min(zone.getCorner1().getY(), zone.getCorner2().getY());
            double minZ = Math.min(zone.getCorner1().getZ(), zone.getCorner2().getZ());

            double maxX = Math.max(zone.getCorner1().getX(), zone.getCorner2().getX()) + 1.0;
            double maxY = Math.max(zone.getCorner1().getY(), zone.getCorner2().getY()) + 1.0;
            double maxZ = Math.max(zone.getCorner1().getZ(), zone.getCorner2().getZ()) + 1.0;

            // Only render if a player is nearby (within 64 blocks)
            double cx = (minX + maxX) / 2.0;
            double cy = (minY + maxY) / 2.0;
            double cz = (minZ + maxZ) / 2.0;
            // Compares squared distance against 64 * 64 = 4096, so a zone is only drawn when some
            // overworld player is within 64 blocks of its centre.
            boolean playerNearby = level.getPlayers(p -> p.distanceToSqr(cx, cy, cz) < 64 * 64).size() > 0;
            if (!playerNearby) continue;

            // Draw 12 edges of the bounding box with particles every 2 blocks.
            double step = 2.0;

            // Bottom face (4 edges)
            for (double x = minX; x <= maxX; x += step) {
                // A count of 1 with zero offsets and speed puts one particle exactly on the edge
                // point.
                level.sendParticles(particle, x, minY, minZ, 1, 0, 0, 0, 0);
                level.sendParticles(particle, x, minY, maxZ, 1, 0, 0, 0, 0);
            }
            // Points start at the minimum and advance by 2, so the far end is only hit when the
            // span is even; corners 0 and 2 give minX 0 and maxX 3, drawing x = 0 and 2, while the
            // z loops still draw the line at x = 3.
            for (double z = minZ; z <= maxZ; z += step) {
                level.sendParticles(particle, minX, minY, z, 1, 0, 0, 0, 0);
                level.sendParticles(particle, maxX, minY, z, 1, 0, 0, 0, 0);
            }

            // Top face (4 edges)
            for (double x = minX; x <= maxX; x += step) {
                level.sendParticles(particle, x, maxY, minZ, 1, 0, 0, 0, 0);
                level.sendParticles(particle, x, maxY, maxZ, 1, 0, 0, 0, 0);
            }
            for (double z = minZ; z <= maxZ; z += step) {
                level.sendParticles(particle, minX, maxY, z, 1, 0, 0, 0, 0);
                level.sendParticles(particle, maxX, maxY, z, 1, 0, 0, 0, 0);
            }

            // Vertical edges (4)
            for (double y = minY; y <= maxY; y += step) {
                level.sendParticles(particle, minX, y, minZ, 1, 0, 0, 0, 0);
                level.sendParticles(particle, maxX, y, minZ, 1, 0, 0, 0, 0);
                level.sendParticles(particle, minX, y, maxZ, 1, 0, 0, 0, 0);
                level.sendParticles(particle, maxX, y, maxZ, 1, 0, 0, 0, 0);
            }
        }
    }

    /**
     * Expands the zone box by radius on every side, then picks, among players inside it, the one
     * with the smallest squared distance to the zone centre. Because the search area is a box, a
     * player near its corner can be farther than radius; on equal distances the first player
     * listed wins, and null means nobody was found.
     */
    private static ServerPlayer findNearestPlayer(ServerLevel level, DeliveryZoneData zone, int radius) {
        double minX = Math.min(zone.getCorner1().getX(), zone.getCorner2().getX());
        double minY = Math.min(zone.getCorner1().getY(), zone.getCorner2().getY());
        double minZ = Math.min(zone.getCorner1().getZ(), zone.getCorner2().getZ());

        double maxX = Math.max(zone.getCorner1().getX(), zone.getCorner2().getX()) + 1;
        double maxY = Math.max(zone.getCorner1().getY(), zone.getCorner2().getY()) + 1;
        double maxZ = Math.max(zone.getCorner1().getZ(), zone.getCorner2().getZ()) + 1;

        AABB searchArea = new AABB(minX - radius, minY - radius, minZ - radius, maxX + radius, maxY + radius, maxZ + radius);
        List<ServerPlayer> players = level.getPlayers(p -> searchArea.contains(p.getX(), p.getY(), p.getZ()));
        if (players.isEmpty()) return null;

        double cx = (minX + maxX) / 2.0;
        double cy = (minY + maxY) / 2.0;
        double cz = (minZ + maxZ) / 2.0;
        ServerPlayer nearest = null;
        double nearestDist = Double.MAX_VALUE;
        for (ServerPlayer p : players) {
            double dist = p.distanceToSqr(cx, cy, cz);
            if (dist < nearestDist) {
                nearestDist = dist;
                nearest = p;
            }
        }
        return nearest;
    }

    /**
     * Sums count times per-zone value, falling back to the configured default for blocks without
     * one; 10 stone at 2 points plus 5 unlisted blocks at a default of 1 gives 25.
     */
    private static int calculatePoints(DeliveryZoneData zone, Map<ResourceLocation, Integer> scannedBlocks) {
        int totalPoints = 0;
        int defaultValue = DeliveryConfig.SERVER.defaultPointValue.get();
        for (var entry : scannedBlocks.entrySet()) {
            int pointValue = zone.getPointValues().getOrDefault(entry.getKey(), defaultValue);
            totalPoints += entry.getValue() * pointValue;
        }
        return totalPoints;
    }

    /**
     * Builds one coloured line per block type, using section-sign formatting codes, to append to
     * the earnings message. Money values use moneyPerPoint directly, independent of whether
     * MoneyReward is available.
     */
    private static String buildBreakdown(DeliveryZoneData zone, Map<ResourceLocation, Integer> scannedBlocks) {
        int defaultValue = DeliveryConfig.SERVER.defaultPointValue.get();
        double moneyPerPoint = DeliveryConfig.SERVER.moneyPerPoint.get();
        StringBuilder breakdown = new StringBuilder();
        for (var entry : scannedBlocks.entrySet()) {
            int pointValue = zone.getPointValues().getOrDefault(entry.getKey(), defaultValue);
            double blockMoney = entry.getValue() * pointValue * moneyPerPoint;
            // Vanilla ids show only their path, so minecraft:stone appears as stone, while other
            // namespaces keep the full id.
            String displayName = entry.getKey().getNamespace().equals("minecraft")
                    ? entry.getKey().getPath()
                    : entry.getKey().toString();
            // For 10 stone worth 2 points at 0.5 money per point this reads stone: 10 x 1.00$ =
            // 10.00$.
            breakdown.append("\n  \u00a77").append(displayName)
                .append(": \u00a7f").append(entry.getValue())
                .append(" x ").append(String.format("%.2f", pointValue * moneyPerPoint)).append("$")
                .append(" = \u00a7a").append(String.format("%.2f", blockMoney)).append("$");
        }
        return breakdown.toString();
    }

    /**
     * Completes a delivery that has already passed every check. It uses the stored server, not the
     * player's level, so the zone is always cleared from the overworld.
     */
    private static void performValidation(ServerPlayer player, DeliveryZoneData zone,
                                          Map<ResourceLocation, Integer> scannedBlocks, int totalPoints) {
        ServerLevel level = server.overworld();
        long currentTick = level.getGameTime();
        String zoneName = zone.getName();

        // Blocks are cleared before anything is credited, with the whitelist passed so the scanner
        // can limit what it clears.
        ZoneScanner.clearZone(level, zone.getCorner1(), zone.getCorner2(), zone.getWhitelist());

        ContributionSavedData contribData = ContributionSavedData.get(server);
        contribData.addPoints(player.getUUID(), player.getName().getString(), zoneName, totalPoints);

        double moneyPerPoint = DeliveryConfig.SERVER.moneyPerPoint.get();
        double moneyEarned = 0;
        // Money is only paid when the rate is positive and a reward backend is available;
        // otherwise the message reports 0.00$ while points are still credited.
        if (moneyPerPoint > 0 && MoneyReward.isAvailable()) {
            moneyEarned = totalPoints * moneyPerPoint;
            MoneyReward.deposit(player, moneyEarned);
        }

        // Converted to ticks and stored as an absolute end tick; 300 seconds gives 6000 ticks.
        int cooldownTicks = DeliveryConfig.SERVER.cooldownSeconds.get() * 20;
        cooldownTracker.setCooldown(zoneName, currentTick + cooldownTicks);
        // The status is sent as its enum ordinal, along with the cooldown length in ticks, to
        // every online player.
        PacketDistributor.sendToAllPlayers(new SyncZoneStatusPacket(zoneName, ZoneStatus.COOLDOWN.ordinal(), cooldownTicks));

        String breakdown = buildBreakdown(zone, scannedBlocks);
        player.sendSystemMessage(Component.literal("\u00a7a\u00a7l=== Delivery Validated! ===")
            .withStyle(ChatFormatting.GREEN));
        player.sendSystemMessage(Component.literal("\u00a7aZone: \u00a7f" + zoneName));
        player.sendSystemMessage(Component.literal("\u00a7aEarned: \u00a7f" + String.format("%.2f", moneyEarned) + "$" + breakdown));

        // Read after addPoints, so the total includes this delivery.
        int totalPlayerPoints = contribData.getOrCreate(player.getUUID(), player.getName().getString()).getTotalPoints();
        PacketDistributor.sendToPlayer(player, new SyncContributionPacket(totalPlayerPoints));
        // Derived from lifetime points at the current rate rather than from the sum of amounts
        // actually deposited.
        double totalMoney = totalPlayerPoints * DeliveryConfig.SERVER.moneyPerPoint.get();
        player.sendSystemMessage(Component.literal("\u00a7aTotal earned: \u00a7f" + String.format("%.2f", totalMoney) + "$"));

        if (DeliveryConfig.SERVER.soundEnabled.get()) {
            player.playNotifySound(SoundEvents.PLAYER_LEVELUP, SoundSource.PLAYERS, 1.0F, 1.0F);
        }

        if (DeliveryConfig.SERVER.particlesEnabled.get()) {
            spawnValidationParticles(level, zone);
        }

        SyvaTia.LOGGER.info("Auto-validated zone '{}' for player {} - {} points",
            zoneName, player.getName().getString(), totalPoints);
    }

    /**
     * Only IDLE or COOLDOWN can come back from here; IDLE is also returned while no server is set.
     */
    public static ZoneStatus getZoneStatus(String zoneName) {
        if (server == null) return ZoneStatus.IDLE;
        long currentTick = server.overworld().getGameTime();
        if (cooldownTracker.isOnCooldown(zoneName, currentTick)) {
            return ZoneStatus.COOLDOWN;
        }
        return ZoneStatus.IDLE;
    }

    /**
     * Returns 0 while no server is set, otherwise whatever the tracker reports for the current
     * overworld time.
     */
    public static long getCooldownRemaining(String zoneName) {
        if (server == null) return 0;
        long currentTick = server.overworld().getGameTime();
        return cooldownTracker.getRemainingTicks(zoneName, currentTick);
    }

    /**
     * Manual counterpart of the auto-scan: it applies the same checks but explains each failure to
     * the player and credits the requester with no distance check.
     */
    public static void requestValidation(ServerPlayer player, String zoneName) {
        if (server == null) return;

        DeliveryZoneSavedData zoneData = DeliveryZoneSavedData.get(server);
        DeliveryZoneData zone = zoneData.getZone(zoneName);
        if (zone == null) {
            player.sendSystemMessage(Component.literal("\u00a7cZone '" + zoneName + "' not found."));
            return;
        }
        if (!zone.isFullyDefined()) {
            player.sendSystemMessage(Component.literal("\u00a7cZone '" + zoneName + "' has no area defined. Use /deliveryzone setarea " + zoneName));
            return;
        }
        if (zone.getWhitelist().isEmpty()) {
            player.sendSystemMessage(Component.literal("\u00a7cZone '" + zoneName + "' has no blocks in its whitelist."));
            return;
        }

        long currentTick = server.overworld().getGameTime();
        if (cooldownTracker.isOnCooldown(zoneName, currentTick)) {
            long remainingTicks = cooldownTracker.getRemainingTicks(zoneName, currentTick);
            // Integer division floors the time; 2450 ticks become 122 seconds, shown as 2m 2s.
            long remainingSeconds = remainingTicks / 20;
            int minutes = (int) (remainingSeconds / 60);
            int seconds = (int) (remainingSeconds % 60);
            player.sendSystemMessage(Component.literal("\u00a7cZone '" + zoneName + "' is on cooldown. " + minutes + "m " + seconds + "s remaining."));
            return;
        }

        ServerLevel level = server.overworld();
        // The overworld is scanned whatever dimension the requesting player is in.
        Map<ResourceLocation, Integer> scannedBlocks = ZoneScanner.scanZone(level, zone.getCorner1(), zone.getCorner2(), zone.getWhitelist());
        if (scannedBlocks.isEmpty()) {
            player.sendSystemMessage(Component.literal("\u00a7eNo valid blocks found in zone '" + zoneName + "'."));
            return;
        }

        int totalPoints = calculatePoints(zone, scannedBlocks);
        int threshold = DeliveryConfig.SERVER.minimumDeliveryThreshold.get();
        if (totalPoints < threshold) {
            player.sendSystemMessage(Component.literal("\u00a7cNot enough points (" + totalPoints + "/" + threshold + "). Need at least " + threshold + " points to validate."));
            return;
        }

        performValidation(player, zone, scannedBlocks, totalPoints);
    }

    /**
     * Emits one burst of 50 particles at the zone centre with a fixed spread of 2 blocks per axis
     * and speed 0.1, independent of zone size.
     */
    private static void spawnValidationParticles(ServerLevel level, DeliveryZoneData zone) {
        if (zone.getCorner1() == null || zone.getCorner2() == null) return;

        double minX = Math.min(zone.getCorner1().getX(), zone.getCorner2().getX());
        double minY = Math.min(zone.getCorner1().getY(), zone.getCorner2().getY());
        double minZ = Math.min(zone.getCorner1().getZ(), zone.getCorner2().getZ());

        double maxX = Math.max(zone.getCorner1().getX(), zone.getCorner2().getX()) + 1;
        double maxY = Math.max(zone.getCorner1().getY(), zone.getCorner2().getY()) + 1;
        double maxZ = Math.max(zone.getCorner1().getZ(), zone.getCorner2().getZ()) + 1;

        double cx = (minX + maxX) / 2.0;
        double cy = (minY + maxY) / 2.0;
        double cz = (minZ + maxZ) / 2.0;
        level.sendParticles(ParticleTypes.HAPPY_VILLAGER,
            cx, cy, cz,
            50, 2.0, 2.0, 2.0, 0.1);
    }

    /**
     * Lets the zone be validated and auto-scanned immediately; no status packet is sent, so
     * clients keep their last cooldown state.
     */
    public static void removeCooldown(String zoneName) {
        cooldownTracker.remove(zoneName);
    }
}
