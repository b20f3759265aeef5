/*
 * Declares the mod's item registry under the "syvatia" namespace and queues two entries: a block
 * item for the delivery zone controller and a zone wand that stacks to one.
 */
package com.syvatia.item;

import com.syvatia.block.ModBlocks;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {

    /**
     * Suppliers run lazily at registration time, so ModBlocks.DELIVERY_ZONE_CONTROLLER.get()
     * resolves only once blocks are registered.
     */
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("syvatia");

    // Item do bloco controlador
    public static final DeferredItem<BlockItem> DELIVERY_ZONE_CONTROLLER =
            ITEMS.register("delivery_zone_controller",
                    () -> new BlockItem(ModBlocks.DELIVERY_ZONE_CONTROLLER.get(), new Item.Properties()));

    // Item varinha de zona
    public static final DeferredItem<ZoneWandItem> ZONE_WAND =
            ITEMS.register("zone_wand",
                    () -> new ZoneWandItem(new Item.Properties().stacksTo(1)));
}
