/*
 * Registers the block entity type for the delivery zone controller under the syvatia namespace and
 * binds its constructor to the controller block, so only that block hosts it. The block is fetched
 * from its deferred holder only when this supplier runs during registration.
 */
package com.syvatia.blockentity;

import com.syvatia.block.ModBlocks;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "syvatia");

    public static final Supplier<BlockEntityType<DeliveryZoneControllerBlockEntity>> DELIVERY_ZONE_CONTROLLER =
            BLOCK_ENTITIES.register("delivery_zone_controller", () ->
                    BlockEntityType.Builder.of(DeliveryZoneControllerBlockEntity::new, ModBlocks.DELIVERY_ZONE_CONTROLLER.get()).build(null));
}
