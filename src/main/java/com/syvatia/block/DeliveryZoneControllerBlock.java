/*
 * Defines the block that anchors a delivery zone: it has an ACTIVE blockstate flag, creates a
 * controller block entity that holds the zone name, and handles right-clicks on the server. A
 * click reads the zone name from the block entity. If no name is set, the player gets a hint; a
 * sneaking click shows zone info, and a plain click passes the player and zone name to
 * ZoneManager.requestValidation. showZoneInfo is static and looks the zone up in the server-wide
 * saved data, not in the block entity, so other code can call it with only a player and a name.
 */
package com.syvatia.block;

import com.syvatia.blockentity.DeliveryZoneControllerBlockEntity;
import com.syvatia.config.DeliveryConfig;
import com.syvatia.data.DeliveryZoneData;
import com.syvatia.data.DeliveryZoneSavedData;
import com.syvatia.zone.ZoneManager;
import com.syvatia.zone.ZoneStatus;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class DeliveryZoneControllerBlock extends BaseEntityBlock {
    /**
     * Blockstate flag that defaults to false; nothing in this class sets it to true.
     */
    public static final BooleanProperty ACTIVE = BooleanProperty.create("active");

    /**
     * The codec is built from the constructor alone, because the block keeps no state beyond its
     * properties; codec() returns it.
     */
    public static final MapCodec<DeliveryZoneControllerBlock> CODEC = simpleCodec(DeliveryZoneControllerBlock::new);

    public DeliveryZoneControllerBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The super constructor has already built stateDefinition through
        // createBlockStateDefinition, so ACTIVE exists by the time its default is set here.
        registerDefaultState(stateDefinition.any().setValue(ACTIVE, false));
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(ACTIVE);
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        // BaseEntityBlock renders as invisible by default; MODEL makes the block draw its baked
        // model.
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new DeliveryZoneControllerBlockEntity(pos, state);
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        // All logic runs only on the server; the client skips to the return, so both sides report
        // an interaction.
        if (!level.isClientSide && player instanceof ServerPlayer serverPlayer) {
            BlockEntity be = level.getBlockEntity(pos);
            if (be instanceof DeliveryZoneControllerBlockEntity controller) {
                String zoneName = controller.getZoneName();
                // An empty string is the block entity's default name, so a newly placed controller
                // takes this branch.
                if (zoneName == null || zoneName.isEmpty()) {
                    serverPlayer.sendSystemMessage(Component.literal("§cThis controller has no zone assigned. Use /deliveryzone create <name> while looking at it."));
                } else {
                    if (player.isShiftKeyDown()) {
                        showZoneInfo(serverPlayer, zoneName);
                    } else {
                        ZoneManager.requestValidation(serverPlayer, zoneName);
                    }
                }
            }
        }
        // sidedSuccess gives SUCCESS on the client and CONSUME on the server, and it is returned
        // even when no message was sent, so the click never falls through to the held item.
        return ItemInteractionResult.sidedSuccess(level.isClientSide);
    }

    public static void showZoneInfo(ServerPlayer player, String zoneName) {
        DeliveryZoneSavedData data = DeliveryZoneSavedData.get(player.getServer());
        DeliveryZoneData zone = data.getZone(zoneName);
        // If the zone name is unknown, the player is sent nothing.
        if (zone == null) return;

        double moneyPerPoint = DeliveryConfig.SERVER.moneyPerPoint.get();
        ZoneStatus status = ZoneManager.getZoneStatus(zoneName);

        MutableComponent msg = Component.literal("§6§l=== Zone: " + zone.getName() + " ===\n");
        String statusText = switch (status) {
            case IDLE -> "§aAvailable";
            case SCANNING -> "§eScanning...";
            case COOLDOWN -> {
                // Ticks become whole seconds at 20 per second, truncated; for example, 1530 ticks
                // gives 76 s, which shows as 1m 16s.
                long remainTicks = ZoneManager.getCooldownRemaining(zoneName);
                long secs = remainTicks / 20;
                yield "§cCooldown " + (secs / 60) + "m " + (secs % 60) + "s";
            }
        };
        msg.append(Component.literal("§7Status: " + statusText + "\n"));
        if (zone.getWhitelist().isEmpty()) {
            msg.append(Component.literal("§7No blocks configured yet.\n"));
        } else {
            msg.append(Component.literal("§eAccepted blocks:\n"));
            int defaultValue = DeliveryConfig.SERVER.defaultPointValue.get();
            for (ResourceLocation rl : zone.getWhitelist()) {
                // A block without its own value falls back to the configured default; for example,
                // 5 points at 0.5 money per point shows as 2.50$.
                int pointValue = zone.getPointValues().getOrDefault(rl, defaultValue);
                double moneyValue = pointValue * moneyPerPoint;
                // Vanilla ids drop their namespace, so minecraft:stone shows as stone; all other
                // ids keep the full namespace:path.
                String displayName = rl.getNamespace().equals("minecraft") ? rl.getPath() : rl.toString();
                msg.append(Component.literal("  §f" + displayName + " §a" + String.format("%.2f", moneyValue) + "$§7/block\n"));
            }
        }
        player.sendSystemMessage(msg);
    }
}
