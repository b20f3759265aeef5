/*
 * Sends one zone's status and remaining cooldown from server to client, where the handler rebuilds
 * the ZoneStatus and stores it in ClientZoneData. The status travels as its enum ordinal.
 */
package com.syvatia.network;

import com.syvatia.client.ClientZoneData;
import com.syvatia.zone.ZoneStatus;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Sincronização do status das zonas de Servidor -> Cliente
 */
public record SyncZoneStatusPacket(String zoneName, int statusOrdinal, long cooldownRemaining)
        implements CustomPacketPayload {

    public static final Type<SyncZoneStatusPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("syvatia", "sync_zone_status")
    );

    public static final StreamCodec<RegistryFriendlyByteBuf, SyncZoneStatusPacket> STREAM_CODEC =
            StreamCodec.of((buf, val) -> val.write(buf), SyncZoneStatusPacket::read);

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    /**
     * Field order here is the wire format: string, then int, then long. read must consume them in
     * that same order.
     */
    public void write(RegistryFriendlyByteBuf buf) {
        buf.writeUtf(zoneName);
        buf.writeInt(statusOrdinal);
        buf.writeLong(cooldownRemaining);
    }

    public static SyncZoneStatusPacket read(RegistryFriendlyByteBuf buf) {
        return new SyncZoneStatusPacket(buf.readUtf(), buf.readInt(), buf.readLong());
    }

    public static void handle(SyncZoneStatusPacket msg, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            // The ordinal maps back by position in ZoneStatus.values(), so server and client need
            // the same enum order. An out-of-range value throws ArrayIndexOutOfBoundsException.
            ZoneStatus status = ZoneStatus.values()[msg.statusOrdinal()];
            ClientZoneData.setZoneStatus(msg.zoneName(), status, msg.cooldownRemaining());
        });
    }
}
