/*
 * Pushes a player's total contribution points from server to client, where the handler stores them
 * in ClientZoneData. The value travels as a single four-byte int through write and read.
 */
package com.syvatia.network;

import com.syvatia.client.ClientZoneData;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Sincronização de pontuação do jogador de Servidor -> Cliente
 */
public record SyncContributionPacket(int totalPoints)
        implements CustomPacketPayload {

    public static final Type<SyncContributionPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("syvatia", "sync_contribution")
    );

    /**
     * Encoding and decoding must stay symmetric: read consumes exactly the one int that write
     * emits.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SyncContributionPacket> STREAM_CODEC =
            StreamCodec.of((buf, val) -> val.write(buf), SyncContributionPacket::read);

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public void write(RegistryFriendlyByteBuf buf) {
        buf.writeInt(totalPoints);
    }

    public static SyncContributionPacket read(RegistryFriendlyByteBuf buf) {
        return new SyncContributionPacket(buf.readInt());
    }

    public static void handle(SyncContributionPacket msg, IPayloadContext ctx) {
        // Enqueued so ClientZoneData is updated on the main client thread rather than the network
        // thread.
        ctx.enqueueWork(() -> ClientZoneData.setPlayerPoints(msg.totalPoints()));
    }
}
