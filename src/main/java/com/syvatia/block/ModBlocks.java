/*
 * Registers the delivery zone controller block under the syvatia namespace through a deferred
 * register, so the block is only created when registration runs. It is a metal-sounding block with
 * strength 3.5 that drops only when mined with the correct tool.
 */
package com.syvatia.block;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("syvatia");

    public static final DeferredBlock<DeliveryZoneControllerBlock> DELIVERY_ZONE_CONTROLLER = BLOCKS.register("delivery_zone_controller",
            () -> new DeliveryZoneControllerBlock(BlockBehaviour.Properties.of()
                    .strength(3.5f)
                    .requiresCorrectToolForDrops()
                    .sound(SoundType.METAL)));
}
