/*
 * Keeps all delivery zones for the server in one overworld SavedData. Zones are keyed by their
 * lowercased name, so lookups ignore case while each zone keeps its own spelling of the name. Only
 * addZone and removeZone call setDirty here. Edits made to a DeliveryZoneData object returned by
 * getZone or getAllZones do not mark this data dirty by themselves. save writes each zone to NBT,
 * and load rebuilds the zones from it.
 */
package com.syvatia.data;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.Nullable;

public class DeliveryZoneSavedData extends SavedData {
    private static final String DATA_NAME = "syvatia_zones";

    private final Map<String, DeliveryZoneData> zones = new HashMap<>();

    public static DeliveryZoneSavedData get(MinecraftServer server) {
        return server.overworld().getDataStorage().computeIfAbsent(
                new Factory<>(DeliveryZoneSavedData::new, DeliveryZoneSavedData::load),
                DATA_NAME
        );
    }

    @Nullable
    public DeliveryZoneData getZone(String name) {
        // The name must not be null, because toLowerCase is called on it.
        return zones.get(name.toLowerCase());
    }

    public void addZone(DeliveryZoneData zone) {
        // Names that differ only in case share a key, so adding "Depot" replaces an existing
        // "depot".
        zones.put(zone.getName().toLowerCase(), zone);
        setDirty();
    }

    /**
     * setDirty is called even when no zone had that name.
     */
    public void removeZone(String name) {
        zones.remove(name.toLowerCase());
        setDirty();
    }

    /**
     * Returns the map's live values view, not a copy.
     */
    public Collection<DeliveryZoneData> getAllZones() {
        return zones.values();
    }

    public boolean hasZone(String name) {
        return zones.containsKey(name.toLowerCase());
    }

    // --- NBT ---

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag zoneList = new ListTag();
        for (DeliveryZoneData zone : zones.values()) {
            CompoundTag zoneTag = new CompoundTag();
            zoneTag.putString("Name", zone.getName());

            // The controller position must be non-null for a zone to be saved, because its
            // coordinates are read without a check.
            BlockPos cp = zone.getControllerPos();
            zoneTag.putInt("CPX", cp.getX());
            zoneTag.putInt("CPY", cp.getY());
            zoneTag.putInt("CPZ", cp.getZ());

            // A corner that is null is left out entirely. load uses the presence of the C1X or C2X
            // key to decide whether to restore it.
            if (zone.getCorner1() != null) {
                zoneTag.putInt("C1X", zone.getCorner1().getX());
                zoneTag.putInt("C1Y", zone.getCorner1().getY());
                zoneTag.putInt("C1Z", zone.getCorner1().getZ());
            }
            if (zone.getCorner2() != null) {
                zoneTag.putInt("C2X", zone.getCorner2().getX());
                zoneTag.putInt("C2Y", zone.getCorner2().getY());
                zoneTag.putInt("C2Z", zone.getCorner2().getZ());
            }

            ListTag whitelistTag = new ListTag();
            for (ResourceLocation rl : zone.getWhitelist()) {
                // Each resource location is stored as its string form and read back with
                // ResourceLocation.parse.
                whitelistTag.add(StringTag.valueOf(rl.toString()));
            }
            zoneTag.put("Whitelist", whitelistTag);

            CompoundTag pointsTag = new CompoundTag();
            for (Map.Entry<ResourceLocation, Integer> entry : zone.getPointValues().entrySet()) {
                pointsTag.putInt(entry.getKey().toString(), entry.getValue());
            }
            zoneTag.put("PointValues", pointsTag);

            zoneList.add(zoneTag);
        }
        tag.put("Zones", zoneList);
        return tag;
    }

    public static DeliveryZoneSavedData load(CompoundTag tag, HolderLookup.Provider registries) {
        DeliveryZoneSavedData data = new DeliveryZoneSavedData();
        ListTag zoneList = tag.getList("Zones", Tag.TAG_COMPOUND);
        for (int i = 0; i < zoneList.size(); i++) {
            CompoundTag zoneTag = zoneList.getCompound(i);
            String name = zoneTag.getString("Name");
            BlockPos controllerPos = new BlockPos(zoneTag.getInt("CPX"), zoneTag.getInt("CPY"), zoneTag.getInt("CPZ"));

            DeliveryZoneData zone = new DeliveryZoneData(name, controllerPos);

            // Only the X key is checked. If the Y or Z key is missing, getInt returns 0 for it.
            if (zoneTag.contains("C1X")) {
                zone.setCorner1(new BlockPos(zoneTag.getInt("C1X"), zoneTag.getInt("C1Y"), zoneTag.getInt("C1Z")));
            }
            if (zoneTag.contains("C2X")) {
                zone.setCorner2(new BlockPos(zoneTag.getInt("C2X"), zoneTag.getInt("C2Y"), zoneTag.getInt("C2Z")));
            }

            ListTag whitelistTag = zoneTag.getList("Whitelist", Tag.TAG_STRING);
            for (int j = 0; j < whitelistTag.size(); j++) {
                // ResourceLocation.parse throws on malformed text, and that exception propagates
                // out of load.
                zone.getWhitelist().add(ResourceLocation.parse(whitelistTag.getString(j)));
            }

            CompoundTag pointsTag = zoneTag.getCompound("PointValues");
            for (String key : pointsTag.getAllKeys()) {
                zone.getPointValues().put(ResourceLocation.parse(key), pointsTag.getInt(key));
            }

            // The key is lowercased again on load, so the case-insensitive lookup still holds for
            // saved names with any case.
            data.zones.put(name.toLowerCase(), zone);
        }
        return data;
    }
}
