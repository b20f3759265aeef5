// Stand-in for Minecraft 1.21.1's net.minecraft.world.level.block.Blocks: air and a few plain blocks to deliver.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block AIR = register("air");
    public static final Block STONE = register("stone");
    public static final Block IRON_BLOCK = register("iron_block");
    public static final Block GOLD_BLOCK = register("gold_block");
    public static final Block DIAMOND_BLOCK = register("diamond_block");

    private static Block register(String name) {
        // Every block gets default properties, unlike Minecraft's per-block hardness, sound and
        // other settings.
        Block block = Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.parse(name), new Block(BlockBehaviour.Properties.of()));
        if (!name.equals("air")) {
            Registry.register(BuiltInRegistries.ITEM, ResourceLocation.parse(name), new BlockItem(block, new Item.Properties()));
        }
        return block;
    }
}
