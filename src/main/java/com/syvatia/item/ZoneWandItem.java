/*
 * Item that records two corners per player, keyed by UUID, in static maps shared by every wand
 * stack. A left-click on a block stores corner 1 and a right-click stores corner 2, each confirmed
 * in chat. Other code reads them through getCorner1 and getCorner2. Corners are written only on
 * the server side and never removed here, so a player's last pick stays until overwritten.
 */
package com.syvatia.item;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Varinha de zona: clique esquerdo = canto 1, clique direito = canto 2 (por jogador).
 */
public class ZoneWandItem extends Item {
    /**
     * Static maps, so corners outlive the item stack and a server restart within the same JVM; a
     * player with no entry makes the getters return null.
     */
    private static final Map<UUID, BlockPos> corner1 = new HashMap<>();
    private static final Map<UUID, BlockPos> corner2 = new HashMap<>();

    public ZoneWandItem(Properties properties) {
        super(properties);
    }

    @Nullable public static BlockPos getCorner1(UUID playerUUID) { return corner1.get(playerUUID); }
    @Nullable public static BlockPos getCorner2(UUID playerUUID) { return corner2.get(playerUUID); }

    // Clique esquerdo: canto 1 (o bloco não é quebrado)
    @Override
    public boolean canAttackBlock(BlockState state, Level level, BlockPos pos, Player player) {
        // Only the server side records and replies; the client-side call just returns false below.
        if (!level.isClientSide) {
            corner1.put(player.getUUID(), pos);
            player.sendSystemMessage(Component.literal("§aCorner 1 set to " + pos.getX() + ", " + pos.getY() + ", " + pos.getZ()));
        }
        // Returning false stops the left-click from breaking the block, so the clicked block
        // serves purely as a marker.
        return false;
    }

    // Clique direito: canto 2
    @Override
    public InteractionResult useOn(UseOnContext context) {
        Player player = context.getPlayer();
        // A use context can lack a player, in which case nothing is stored.
        if (!context.getLevel().isClientSide && player != null) {
            BlockPos pos = context.getClickedPos();
            corner2.put(player.getUUID(), pos);
            player.sendSystemMessage(Component.literal("§aCorner 2 set to " + pos.getX() + ", " + pos.getY() + ", " + pos.getZ()));
        }
        // sidedSuccess gives the client-side success result on the client and the server one on
        // the server, so the right-click counts as handled on both sides.
        return InteractionResult.sidedSuccess(context.getLevel().isClientSide);
    }
}
