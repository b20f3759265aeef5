// Stand-in for Minecraft 1.21.1's net.minecraft.server.level.ServerPlayerGameMode: a player's right and left clicks on blocks.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        BlockState state = level.getBlockState(hit.getBlockPos());
        // Every result other than passing becomes SUCCESS, and the block's item-less use is never
        // tried, unlike Minecraft.
        if (state.useItemOn(stack, level, player, hand, hit) != ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION) {
            return InteractionResult.SUCCESS;
        }
        return stack.isEmpty() ? InteractionResult.PASS : stack.getItem().useOn(new UseOnContext(player, hand, hit));
    }

    public boolean destroyBlock(BlockPos pos) {
        Level level = player.level();
        ItemStack held = player.getMainHandItem();
        if (!held.isEmpty() && !held.getItem().canAttackBlock(level.getBlockState(pos), level, pos, player)) {
            return false;
        }
        // Just sets air: no drops or break events.
        return level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }
}
