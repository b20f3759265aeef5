/*
 * Registers the mod's three network payloads when NeoForge fires RegisterPayloadHandlersEvent on
 * the mod bus: two server-to-client sync payloads and one client-to-server validation request.
 * Each registration pairs a payload's TYPE id with its STREAM_CODEC and a handler that forwards to
 * that payload's static handle method.
 */
package com.syvatia.network;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Registro de payloads de rede.
 * 
 * Padrão: PayloadRegistrar via RegisterPayloadHandlersEvent,
 * com registrar.playToClient() e registrar.playToServer().
 */
@EventBusSubscriber(modid = "syvatia", bus = EventBusSubscriber.Bus.MOD)
public class ModNetwork {

    @SubscribeEvent
    public static void onRegisterPayloads(RegisterPayloadHandlersEvent event) {
        // Every payload below shares this registrar, so all are tagged with version "1", and
        // client and server must agree on it for the channel to connect.
        PayloadRegistrar registrar = event.registrar("syvatia")
                .versioned("1");

        // Servidor -> Cliente
        registrar.playToClient(
                SyncZoneStatusPacket.TYPE,
                SyncZoneStatusPacket.STREAM_CODEC,
                (payload, context) -> SyncZoneStatusPacket.handle(payload, context)
        );
        registrar.playToClient(
                SyncContributionPacket.TYPE,
                SyncContributionPacket.STREAM_CODEC,
                (payload, context) -> SyncContributionPacket.handle(payload, context)
        );

        // Cliente -> Servidor
        registrar.playToServer(
                RequestValidationPacket.TYPE,
                RequestValidationPacket.STREAM_CODEC,
                (payload, context) -> RequestValidationPacket.handle(payload, context)
        );
    }
}
