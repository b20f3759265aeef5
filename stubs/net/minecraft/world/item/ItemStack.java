// Stand-in for Minecraft 1.21.1's net.minecraft.world.item.ItemStack: one item, or none.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

/**
 * Holds no count, unlike Minecraft's stack.
 */
public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;

    public ItemStack(ItemLike item) {
        this.item = item == null ? null : item.asItem();
    }

    public Item getItem() {
        return item;
    }

    public boolean isEmpty() {
        return item == null;
    }
}
