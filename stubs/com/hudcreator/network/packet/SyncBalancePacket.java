// Stand-in for the HUDCreator mod's com.hudcreator.network.packet.SyncBalancePacket: the new balance sent to a player.
package com.hudcreator.network.packet;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SyncBalancePacket(double balance) implements CustomPacketPayload {
    public static final Type<SyncBalancePacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("hudcreator", "sync_balance"));

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
