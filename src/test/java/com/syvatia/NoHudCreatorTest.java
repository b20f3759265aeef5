/*
 * Runs with no other mods, so hudcreator is absent. It checks that validation still clears and
 * scores blocks but reports 0.00$, that MoneyReward reports itself unavailable, and that no
 * hudcreator payload reaches the player.
 */
package com.syvatia;

import com.syvatia.economy.MoneyReward;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class NoHudCreatorTest extends ModHost {
    @Override
    protected String[] otherMods() {
        return new String[0];
    }

    @Test
    void withoutHudCreatorTheDeliveryStillCountsButPaysNoMoney() {
        zone("plain", new BlockPos(0, 64, 7), new BlockPos(0, 64, 10), new BlockPos(2, 64, 12));
        run(op, "/deliveryzone whitelist plain add iron_block");
        place(Blocks.IRON_BLOCK, new BlockPos(1, 64, 11));
        String told = run(op, "/deliveryzone validate plain");
        assertTrue(told.contains("Delivery Validated!") && told.contains("Earned: 0.00$"), told);
        assertFalse(MoneyReward.isAvailable());
        assertTrue(op.payloads.stream().noneMatch(p -> p.type().id().getNamespace().equals("hudcreator")));
        // One iron block at the default 1 point per whitelisted block gives a total of 1.
        assertTrue(run(op, "/deliveryzone points").contains("Total: 1 points"));
    }
}
