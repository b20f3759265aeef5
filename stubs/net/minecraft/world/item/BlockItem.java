// Stand-in for Minecraft 1.21.1's net.minecraft.world.item.BlockItem.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    /**
     * Block discarded; never places.
     */
    public BlockItem(Block block, Properties properties) {
        super(properties);
    }
}
