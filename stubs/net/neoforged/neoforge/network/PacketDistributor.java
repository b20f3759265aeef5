// Stand-in for NeoForge 21.1's net.neoforged.neoforge.network.PacketDistributor: payloads are kept by the players they are sent to.
package net.neoforged.neoforge.network;

import java.util.List;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class PacketDistributor {
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        player.payloads.add(payload);
        player.payloads.addAll(List.of(payloads));
    }

    public static void sendToAllPlayers(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        // Reaches only overworld players; NeoForge sends to every player on the server.
        for (ServerPlayer player : ServerLifecycleHooks.getCurrentServer().overworld().players()) {
            sendToPlayer(player, payload, payloads);
        }
    }
}
