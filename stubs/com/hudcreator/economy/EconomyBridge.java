// Stand-in for the HUDCreator mod's com.hudcreator.economy.EconomyBridge: a balance per player.
package com.hudcreator.economy;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public class EconomyBridge {
    private static final Map<UUID, Double> BALANCES = new HashMap<>();

    public static boolean deposit(ServerPlayer player, double amount) {
        if (amount <= 0) return false;
        BALANCES.merge(player.getUUID(), amount, Double::sum);
        return true;
    }

    public static double getBalance(ServerPlayer player) {
        return BALANCES.getOrDefault(player.getUUID(), 0.0);
    }
}
