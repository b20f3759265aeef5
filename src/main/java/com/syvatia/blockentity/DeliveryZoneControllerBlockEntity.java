/*
 * Holds a controller's zone name, two optional corner positions, a set of accepted block ids and a
 * point value for each block, and writes them to and reads them from NBT. The name and corner
 * setters call setChanged so the chunk is saved. The whitelist and point map are returned as live
 * collections, so edits made through them change what is saved next but do not mark the entity as
 * changed. Block ids are stored as namespace:path strings and parsed back on load.
 */
package com.syvatia.blockentity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class DeliveryZoneControllerBlockEntity extends BlockEntity {
    /**
     * An empty string means no zone is assigned; the block's click handler checks for this.
     */
    private String zoneName = "";
    @Nullable private BlockPos corner1;
    @Nullable private BlockPos corner2;
    private final Set<ResourceLocation> whitelist = new HashSet<>();
    private final Map<ResourceLocation, Integer> pointValues = new HashMap<>();

    public DeliveryZoneControllerBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.DELIVERY_ZONE_CONTROLLER.get(), pos, state);
    }

    public String getZoneName() { return zoneName; }
    public void setZoneName(String name) { zoneName = name; setChanged(); }

    @Nullable public BlockPos getCorner1() { return corner1; }
    public void setCorner1(@Nullable BlockPos pos) { corner1 = pos; setChanged(); }

    @Nullable public BlockPos getCorner2() { return corner2; }
    public void setCorner2(@Nullable BlockPos pos) { corner2 = pos; setChanged(); }

    public Set<ResourceLocation> getWhitelist() { return whitelist; }
    public Map<ResourceLocation, Integer> getPointValues() { return pointValues; }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putString("ZoneName", zoneName);

        // Each coordinate gets its own int key; a null corner writes no keys, which is how loading
        // tells that it was unset.
        if (corner1 != null) {
            tag.putInt("C1X", corner1.getX());
            tag.putInt("C1Y", corner1.getY());
            tag.putInt("C1Z", corner1.getZ());
        }
        if (corner2 != null) {
            tag.putInt("C2X", corner2.getX());
            tag.putInt("C2Y", corner2.getY());
            tag.putInt("C2Z", corner2.getZ());
        }

        ListTag whitelistTag = new ListTag();
        for (ResourceLocation rl : whitelist) {
            whitelistTag.add(StringTag.valueOf(rl.toString()));
        }
        tag.put("Whitelist", whitelistTag);

        CompoundTag pointsTag = new CompoundTag();
        for (Map.Entry<ResourceLocation, Integer> entry : pointValues.entrySet()) {
            pointsTag.putInt(entry.getKey().toString(), entry.getValue());
        }
        tag.put("PointValues", pointsTag);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        zoneName = tag.getString("ZoneName");

        // Only the X key decides whether the corner is read; when that key is absent, the field
        // keeps its current value.
        if (tag.contains("C1X")) {
            corner1 = new BlockPos(tag.getInt("C1X"), tag.getInt("C1Y"), tag.getInt("C1Z"));
        }
        if (tag.contains("C2X")) {
            corner2 = new BlockPos(tag.getInt("C2X"), tag.getInt("C2Y"), tag.getInt("C2Z"));
        }

        // The set is cleared first so that a reload replaces the entries already held instead of
        // merging with them.
        whitelist.clear();
        // With the TAG_STRING filter, getList returns an empty list when the key is missing or
        // holds another type, so the loop simply does nothing.
        ListTag whitelistTag = tag.getList("Whitelist", Tag.TAG_STRING);
        for (int i = 0; i < whitelistTag.size(); i++) {
            whitelist.add(ResourceLocation.parse(whitelistTag.getString(i)));
        }

        pointValues.clear();
        CompoundTag pointsTag = tag.getCompound("PointValues");
        // Each key is an id string that maps to its points, for example minecraft:stone to 4.
        for (String key : pointsTag.getAllKeys()) {
            pointValues.put(ResourceLocation.parse(key), pointsTag.getInt(key));
        }
    }
}
