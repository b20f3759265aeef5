/*
 * Keeps client-side copies of each zone's status and remaining cooldown, keyed by zone name, plus
 * the local player's point total, all in static fields shared by every caller. setZoneStatus
 * updates both maps together, and a zone that was never reported reads as IDLE with zero cooldown.
 */
package com.syvatia.client;

import com.syvatia.zone.ZoneStatus;

import java.util.HashMap;
import java.util.Map;

public class ClientZoneData {
    private static final Map<String, ZoneStatus> zoneStatuses = new HashMap<>();
    private static final Map<String, Long> zoneCooldowns = new HashMap<>();
    private static int playerPoints = 0;

    public static void setZoneStatus(String zoneName, ZoneStatus status, long cooldownRemaining) {
        zoneStatuses.put(zoneName, status);
        zoneCooldowns.put(zoneName, cooldownRemaining);
    }

    public static ZoneStatus getZoneStatus(String zoneName) {
        return zoneStatuses.getOrDefault(zoneName, ZoneStatus.IDLE);
    }

    public static long getZoneCooldown(String zoneName) {
        return zoneCooldowns.getOrDefault(zoneName, 0L);
    }

    public static void setPlayerPoints(int points) { playerPoints = points; }
    public static int getPlayerPoints() { return playerPoints; }
}
