/*
 * Maps lower-cased zone names to the tick at which each zone's cooldown ends, so lookups ignore
 * name case.
 */
package com.syvatia.zone;

import java.util.HashMap;
import java.util.Map;

/**
 * Rastreador de cooldowns de zonas.
 * Evita spam após validação.
 */
public class CooldownTracker {
    private final Map<String, Long> cooldowns = new HashMap<>();

    public void setCooldown(String zoneName, long endTick) {
        cooldowns.put(zoneName.toLowerCase(), endTick);
    }

    public boolean isOnCooldown(String zoneName, long currentTick) {
        Long endTick = cooldowns.get(zoneName.toLowerCase());
        // The end tick is exclusive: with endTick 100, tick 99 is on cooldown and tick 100 is not.
        return endTick != null && currentTick < endTick;
    }

    public long getRemainingTicks(String zoneName, long currentTick) {
        Long endTick = cooldowns.get(zoneName.toLowerCase());
        if (endTick == null) return 0;
        // Clamped so a passed end tick that has not yet been pruned still reports 0.
        return Math.max(0, endTick - currentTick);
    }

    public void tick(long currentTick) {
        // Drops entries whose end tick has been reached, using the same boundary as isOnCooldown.
        cooldowns.entrySet().removeIf(e -> currentTick >= e.getValue());
    }

    public void remove(String zoneName) {
        cooldowns.remove(zoneName.toLowerCase());
    }
}
