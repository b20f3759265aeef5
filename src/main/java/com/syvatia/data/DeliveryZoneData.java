/*
 * Holds the mutable state of a single delivery zone: its name, the controller position, two
 * optional corner positions, a whitelist of resource locations and a point value for each resource
 * location. The whitelist and point values are returned as the live collections, so callers such
 * as loading code fill and edit them directly. A zone counts as fully defined only when both
 * corners are set.
 */
package com.syvatia.data;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

public class DeliveryZoneData {
    private String name;
    private BlockPos controllerPos;
    /**
     * Both corners stay null until they are set, and no ordering between them is enforced.
     */
    private BlockPos corner1;
    private BlockPos corner2;
    private final Set<ResourceLocation> whitelist = new HashSet<>();
    private final Map<ResourceLocation, Integer> pointValues = new HashMap<>();

    public DeliveryZoneData(String name, BlockPos controllerPos) {
        this.name = name;
        this.controllerPos = controllerPos;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BlockPos getControllerPos() {
        return controllerPos;
    }

    public void setControllerPos(BlockPos pos) {
        this.controllerPos = pos;
    }

    public BlockPos getCorner1() {
        return corner1;
    }

    public void setCorner1(BlockPos pos) {
        this.corner1 = pos;
    }

    public BlockPos getCorner2() {
        return corner2;
    }

    public void setCorner2(BlockPos pos) {
        this.corner2 = pos;
    }

    /**
     * This returns the live set, so changes made to it change the zone.
     */
    public Set<ResourceLocation> getWhitelist() {
        return whitelist;
    }

    public Map<ResourceLocation, Integer> getPointValues() {
        return pointValues;
    }

    public boolean isFullyDefined() {
        return corner1 != null && corner2 != null;
    }
}
