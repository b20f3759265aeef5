/*
 * Carries a zone name from the client to ask the server to validate a delivery at that zone. The
 * codec writes and reads the name as one UTF string. The server-side handler passes the name and
 * the sending player to ZoneManager.requestValidation.
 */
package com.syvatia.network;

import com.syvatia.zone.ZoneManager;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Solicitação de validação de entrega de Cliente -> Servidor
 */
public record RequestValidationPacket(String zoneName)
        implements CustomPacketPayload {

    public static final Type<RequestValidationPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("syvatia", "request_validation")
    );

    public static final StreamCodec<RegistryFriendlyByteBuf, RequestValidationPacket> STREAM_CODEC =
            StreamCodec.of((buf, val) -> val.write(buf), RequestValidationPacket::read);

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public void write(RegistryFriendlyByteBuf buf) {
        buf.writeUtf(zoneName);
    }

    public static RequestValidationPacket read(RegistryFriendlyByteBuf buf) {
        return new RequestValidationPacket(buf.readUtf());
    }

    public static void handle(RequestValidationPacket msg, IPayloadContext ctx) {
        // Payload handlers run on the network thread, so the work is queued onto the main thread
        // before zone state is touched. The instanceof check skips any context whose player is not
        // a ServerPlayer.
        ctx.enqueueWork(() -> {
            if (ctx.player() instanceof ServerPlayer player) {
                ZoneManager.requestValidation(player, msg.zoneName());
            }
        });
    }
}
