/*
 * Tracks one player's delivery points: a grand total, a breakdown by zone name and the time of the
 * last award. addPoints updates all three together. The setters and the live per-zone map are
 * there so that saved values can be restored without counting as a new award.
 */
package com.syvatia.data;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PlayerContribution {
    private final UUID playerUUID;
    private String playerName;
    private int totalPoints;
    private final Map<String, Integer> pointsByZone = new HashMap<>();
    private long lastContributionTime;

    public PlayerContribution(UUID playerUUID, String playerName) {
        this.playerUUID = playerUUID;
        this.playerName = playerName;
        this.totalPoints = 0;
        this.lastContributionTime = 0;
    }

    public UUID getPlayerUUID() {
        return playerUUID;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String name) {
        this.playerName = name;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    /**
     * For example, if zone "a" has 3 points, adding 4 leaves it at 7, and the total also grows by
     * 4. Points are not checked, so a negative value lowers both, and the int sum can overflow.
     * The time is stored in epoch milliseconds.
     */
    public void addPoints(String zoneName, int points) {
        this.totalPoints += points;
        this.pointsByZone.merge(zoneName, points, Integer::sum);
        this.lastContributionTime = System.currentTimeMillis();
    }

    public Map<String, Integer> getPointsByZone() {
        return pointsByZone;
    }

    public long getLastContributionTime() {
        return lastContributionTime;
    }

    public void setLastContributionTime(long time) {
        this.lastContributionTime = time;
    }

    /**
     * This changes only the total and leaves the per-zone map as it is.
     */
    public void setTotalPoints(int points) {
        this.totalPoints = points;
    }
}
