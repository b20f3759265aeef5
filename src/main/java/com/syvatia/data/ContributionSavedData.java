/*
 * Stores delivery points per player for the whole server as one SavedData, keyed by player UUID.
 * get() loads the stored NBT through load, or creates an empty instance if none exists. addPoints
 * is the method that changes totals and calls setDirty, so the game writes the change on its next
 * save. getLeaderboard reads the same map to rank players by total points.
 */
package com.syvatia.data;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public class ContributionSavedData extends SavedData {
    private static final String DATA_NAME = "syvatia_contributions";

    private final Map<UUID, PlayerContribution> contributions = new HashMap<>();

    /**
     * The data always comes from the overworld's storage, so every dimension shares one instance.
     * The Factory uses the constructor when no file exists and load when one does.
     */
    public static ContributionSavedData get(MinecraftServer server) {
        return server.overworld().getDataStorage().computeIfAbsent(
                new Factory<>(ContributionSavedData::new, ContributionSavedData::load),
                DATA_NAME
        );
    }

    /**
     * A new entry starts at zero points. For an existing entry the stored name is overwritten with
     * the one passed in, which keeps a renamed player's name current. This method does not call
     * setDirty itself.
     */
    public PlayerContribution getOrCreate(UUID playerUUID, String playerName) {
        PlayerContribution contrib = contributions.get(playerUUID);
        if (contrib == null) {
            contrib = new PlayerContribution(playerUUID, playerName);
            contributions.put(playerUUID, contrib);
        } else {
            contrib.setPlayerName(playerName);
        }
        return contrib;
    }

    /**
     * Returns null for a UUID that has never received points.
     */
    public PlayerContribution get(UUID playerUUID) {
        return contributions.get(playerUUID);
    }

    public void addPoints(UUID playerUUID, String playerName, String zoneName, int points) {
        PlayerContribution contrib = getOrCreate(playerUUID, playerName);
        contrib.addPoints(zoneName, points);
        setDirty();
    }

    /**
     * Sorts by total in descending order, then truncates to the limit. For example, totals 5, 12
     * and 8 with a limit of 2 give 12, then 8. Ties come out in HashMap iteration order. A limit
     * of 0 gives an empty list, and a negative limit makes Stream.limit throw
     * IllegalArgumentException.
     */
    public List<PlayerContribution> getLeaderboard(int limit) {
        return contributions.values().stream()
                .sorted(Comparator.comparingInt(PlayerContribution::getTotalPoints).reversed())
                .limit(limit)
                .collect(Collectors.toList());
    }

    // --- NBT ---

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        // Each player is written as a compound in the "Contributions" list, holding the UUID,
        // name, total, last time and a per-zone compound.
        ListTag playerList = new ListTag();
        for (PlayerContribution contrib : contributions.values()) {
            CompoundTag playerTag = new CompoundTag();
            playerTag.putUUID("UUID", contrib.getPlayerUUID());
            playerTag.putString("Name", contrib.getPlayerName());
            playerTag.putInt("TotalPoints", contrib.getTotalPoints());
            playerTag.putLong("LastContribution", contrib.getLastContributionTime());

            CompoundTag zonesTag = new CompoundTag();
            // Zone names become compound keys, so each zone name keeps exactly one integer.
            for (Map.Entry<String, Integer> entry : contrib.getPointsByZone().entrySet()) {
                zonesTag.putInt(entry.getKey(), entry.getValue());
            }
            playerTag.put("PointsByZone", zonesTag);
            playerList.add(playerTag);
        }
        tag.put("Contributions", playerList);
        return tag;
    }

    public static ContributionSavedData load(CompoundTag tag, HolderLookup.Provider registries) {
        ContributionSavedData data = new ContributionSavedData();
        // getList returns an empty list when the key is absent or holds another type, so a fresh
        // tag loads as empty data.
        ListTag playerList = tag.getList("Contributions", Tag.TAG_COMPOUND);
        for (int i = 0; i < playerList.size(); i++) {
            CompoundTag playerTag = playerList.getCompound(i);
            UUID uuid = playerTag.getUUID("UUID");
            String name = playerTag.getString("Name");
            PlayerContribution contrib = new PlayerContribution(uuid, name);
            // The total is restored as saved rather than summed from PointsByZone, so the total
            // and the per-zone values are stored and read independently.
            contrib.setTotalPoints(playerTag.getInt("TotalPoints"));
            contrib.setLastContributionTime(playerTag.getLong("LastContribution"));

            CompoundTag zonesTag = playerTag.getCompound("PointsByZone");
            for (String key : zonesTag.getAllKeys()) {
                contrib.getPointsByZone().put(key, zonesTag.getInt(key));
            }
            // If a UUID appears twice, the later entry replaces the earlier one.
            data.contributions.put(uuid, contrib);
        }
        return data;
    }
}
