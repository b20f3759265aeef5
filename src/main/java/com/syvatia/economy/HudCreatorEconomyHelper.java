package com.syvatia.economy;

import com.hudcreator.economy.EconomyBridge;
import com.hudcreator.network.packet.SyncBalancePacket;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Helper isolado para chamadas de economia HUDCreator.
 * Mantém EconomyBridge longe do classloader principal.
 * NUNCA importa HUDCreator diretamente no MoneyReward.java.
 */
public class HudCreatorEconomyHelper {
    /**
     * Called only after MoneyReward confirms HUDCreator is loaded, so HUDCreator classes resolve
     * only then.
     */
    public static boolean deposit(ServerPlayer player, double amount) {
        boolean success = EconomyBridge.deposit(player, amount);
        if (success) {
            // Read after depositing so the client gets the new total; failed deposits send
            // nothing.
            double newBalance = EconomyBridge.getBalance(player);
            PacketDistributor.sendToPlayer(player, new SyncBalancePacket(newBalance));
        }
        return success;
    }
}
