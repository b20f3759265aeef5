/*
 * Walks every position in the box spanned by two corners, inclusive at both ends and in either
 * corner order, and checks each block's registry ID against a whitelist. scanZone only counts the
 * matches per ID, while clearZone replaces the same matches with air. Calling scanZone then
 * clearZone over an unchanged area therefore removes exactly what was counted.
 */
package com.syvatia.zone;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Varredura da área de uma zona: conta e remove os blocos da whitelist.
 */
public class ZoneScanner {

    public static Map<ResourceLocation, Integer> scanZone(ServerLevel level, BlockPos corner1, BlockPos corner2, Set<ResourceLocation> whitelist) {
        Map<ResourceLocation, Integer> counts = new HashMap<>();
        for (BlockPos pos : BlockPos.betweenClosed(corner1, corner2)) {
            ResourceLocation id = BuiltInRegistries.BLOCK.getKey(level.getBlockState(pos).getBlock());
            if (whitelist.contains(id)) {
                // merge starts an ID at 1 and adds 1 per further hit, and IDs with no match are
                // absent. An empty map thus means nothing to deliver; a 3x1x3 box with two iron
                // blocks yields iron_block mapped to 2.
                counts.merge(id, 1, Integer::sum);
            }
        }
        return counts;
    }

    public static void clearZone(ServerLevel level, BlockPos corner1, BlockPos corner2, Set<ResourceLocation> whitelist) {
        for (BlockPos pos : BlockPos.betweenClosed(corner1, corner2)) {
            if (whitelist.contains(BuiltInRegistries.BLOCK.getKey(level.getBlockState(pos).getBlock()))) {
                // UPDATE_ALL makes neighbours and clients see the block turn to air.
                level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
            }
        }
    }
}
