/*
 * Declares one creative-mode tab in the "syvatia" namespace through a DeferredRegister. The
 * register only takes effect once its register method receives an event bus.
 */
package com.syvatia.creative;

import com.syvatia.item.ModItems;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeTab {

    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "syvatia");

    /**
     * The title, icon and contents are given as lambdas, so the ModItems entries are resolved with
     * get() only when the tab is built or shown, not when this class loads.
     */
    public static final Supplier<CreativeModeTab> DELIVERY_TAB =
            CREATIVE_TABS.register("delivery_tab", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.syvatia"))
                    .icon(() -> new ItemStack(ModItems.DELIVERY_ZONE_CONTROLLER.get()))
                    .displayItems((params, output) -> {
                        // The controller is listed before the wand, and the order of the accept
                        // calls is the order shown in the tab.
                        output.accept(ModItems.DELIVERY_ZONE_CONTROLLER.get());
                        output.accept(ModItems.ZONE_WAND.get());
                    })
                    .build());
}
