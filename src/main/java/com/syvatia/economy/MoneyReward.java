package com.syvatia.economy;

import com.syvatia.SyvaTia;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.ModList;

/**
 * Recompensa monetária via HUDCreator.
 *
 * Regras obrigatórias:
 * - Opcional se HUDCreator não estiver instalado
 * - Verificar presença antes de usar
 * - Não quebrar se ausente
 * - NUNCA importar EconomyBridge ou classes HUDCreator diretamente neste arquivo
 */
public class MoneyReward {
    private static boolean hudCreatorLoaded = false;
    private static boolean checked = false;

    /**
     * The mod lookup runs once; later calls reuse the cached result.
     */
    public static boolean isAvailable() {
        if (!checked) {
            checked = true;
            hudCreatorLoaded = ModList.get().isLoaded("hudcreator");
            if (hudCreatorLoaded) {
                SyvaTia.LOGGER.info("HUDCreator detected - money rewards enabled");
            }
        }
        return hudCreatorLoaded;
    }

    /**
     * Deposita dinheiro na conta do jogador.
     * Usa HudCreatorEconomyHelper para isolar a chamada de classloading.
     */
    public static boolean deposit(ServerPlayer player, double amount) {
        // Zero and negative amounts are refused without touching HUDCreator.
        if (!isAvailable() || amount <= 0) return false;
        try {
            return HudCreatorEconomyHelper.deposit(player, amount);
        } catch (NoClassDefFoundError | Exception e) {
            SyvaTia.LOGGER.warn("Failed to deposit money via HUDCreator: {}", e.getMessage());
            // Since checked stays true, this disables money rewards for the rest of the run.
            hudCreatorLoaded = false;
            return false;
        }
    }
}
