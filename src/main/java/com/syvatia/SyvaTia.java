/*
 * Mod entry point. The constructor attaches the block, block entity, item and creative tab
 * registers to the mod event bus and registers the server config spec. It then ties the zone logic
 * to game-wide events: commands are added when the dispatcher is built, and ZoneManager is
 * initialised once the server has started. ZoneManager is also ticked after every server tick and
 * shut down while the server stops.
 */
package com.syvatia;

import com.syvatia.block.ModBlocks;
import com.syvatia.blockentity.ModBlockEntities;
import com.syvatia.command.DeliveryZoneCommand;
import com.syvatia.config.DeliveryConfig;
import com.syvatia.creative.ModCreativeTab;
import com.syvatia.item.ModItems;
import com.syvatia.zone.ZoneManager;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod("syvatia")
public class SyvaTia {
    /**
     * Shared logger under the mod id, usable from any class of the mod.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger("syvatia");

    public SyvaTia(IEventBus modEventBus, ModContainer modContainer) {
        ModBlocks.BLOCKS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModCreativeTab.CREATIVE_TABS.register(modEventBus);

        // A SERVER config, so its values come from the running server rather than from each
        // client.
        modContainer.registerConfig(ModConfig.Type.SERVER, DeliveryConfig.SERVER_SPEC);

        // ModNetwork se registra sozinho via @EventBusSubscriber
        NeoForge.EVENT_BUS.addListener(RegisterCommandsEvent.class, event -> DeliveryZoneCommand.register(event.getDispatcher()));
        NeoForge.EVENT_BUS.addListener(ServerStartedEvent.class, event -> ZoneManager.init(event.getServer()));
        NeoForge.EVENT_BUS.addListener(ServerStoppingEvent.class, event -> ZoneManager.shutdown());
        NeoForge.EVENT_BUS.addListener(ServerTickEvent.Post.class, event -> ZoneManager.tick(event.getServer()));
    }
}
