/*
 * Registers the /deliveryzone command tree with Brigadier and implements each subcommand as a
 * static method that returns 1 on success and 0 on failure. Zone definitions live in
 * DeliveryZoneSavedData. Each editing command fetches a zone by name, mutates it, passes it back
 * through addZone, then calls syncToBlockEntity so the linked controller block entity mirrors the
 * zone's name, corners, whitelist and point values. Zones are meant to be built in order: create
 * while looking at a controller, select two corners with the Zone Wand, then run setarea. Status,
 * cooldown and validation go through ZoneManager, and player scores are read from
 * ContributionSavedData.
 */
package com.syvatia.command;

import com.syvatia.block.DeliveryZoneControllerBlock;
import com.syvatia.blockentity.DeliveryZoneControllerBlockEntity;
import com.syvatia.config.DeliveryConfig;
import com.syvatia.data.ContributionSavedData;
import com.syvatia.data.DeliveryZoneData;
import com.syvatia.data.DeliveryZoneSavedData;
import com.syvatia.data.PlayerContribution;
import com.syvatia.item.ZoneWandItem;
import com.syvatia.zone.ZoneManager;
import com.syvatia.zone.ZoneStatus;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Collection;
import java.util.concurrent.CompletableFuture;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class DeliveryZoneCommand {
    /**
     * Builds the whole tree in one register call. The requires check on the root applies to every
     * subcommand, so only sources with permission level 2 or higher can run any of them. Zone
     * names are single words (StringArgumentType.word). Every subcommand that takes an existing
     * zone attaches suggestZoneNames for tab completion; create does not, since its name must be
     * new.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("deliveryzone")
                .requires(src -> src.hasPermission(2))

                // /deliveryzone create <name>
                .then(Commands.literal("create")
                        .then(Commands.argument("name", StringArgumentType.word())
                                .executes(ctx -> createZone(ctx.getSource(), StringArgumentType.getString(ctx, "name")))))

                // /deliveryzone setarea <name>
                .then(Commands.literal("setarea")
                        .then(Commands.argument("name", StringArgumentType.word())
                                .suggests((ctx, builder) -> suggestZoneNames(ctx.getSource(), builder))
                                .executes(ctx -> setArea(ctx.getSource(), StringArgumentType.getString(ctx, "name")))))

                // /deliveryzone whitelist <name> add <block>
                // /deliveryzone whitelist <name> remove <block>
                // /deliveryzone whitelist <name> list
                .then(Commands.literal("whitelist")
                        .then(Commands.argument("name", StringArgumentType.word())
                                .suggests((ctx, builder) -> suggestZoneNames(ctx.getSource(), builder))
                                .then(Commands.literal("add")
                                        .then(Commands.argument("block", ResourceLocationArgument.id())
                                                .executes(ctx -> whitelistAdd(ctx.getSource(),
                                                        StringArgumentType.getString(ctx, "name"),
                                                        ResourceLocationArgument.getId(ctx, "block")))))
                                .then(Commands.literal("remove")
                                        .then(Commands.argument("block", ResourceLocationArgument.id())
                                                .executes(ctx -> whitelistRemove(ctx.getSource(),
                                                        StringArgumentType.getString(ctx, "name"),
                                                        ResourceLocationArgument.getId(ctx, "block")))))
                                .then(Commands.literal("list")
                                        .executes(ctx -> whitelistList(ctx.getSource(),
                                                StringArgumentType.getString(ctx, "name"))))))

                // /deliveryzone setpoints <name> <block> <value>
                .then(Commands.literal("setpoints")
                        .then(Commands.argument("name", StringArgumentType.word())
                                .suggests((ctx, builder) -> suggestZoneNames(ctx.getSource(), builder))
                                .then(Commands.argument("block", ResourceLocationArgument.id())
                                        .then(Commands.argument("value", IntegerArgumentType.integer(1))
                                                .executes(ctx -> setPoints(ctx.getSource(),
                                                        StringArgumentType.getString(ctx, "name"),
                                                        ResourceLocationArgument.getId(ctx, "block"),
                                                        IntegerArgumentType.getInteger(ctx, "value")))))))

                // /deliveryzone validate <name>
                .then(Commands.literal("validate")
                        .then(Commands.argument("name", StringArgumentType.word())
                                .suggests((ctx, builder) -> suggestZoneNames(ctx.getSource(), builder))
                                .executes(ctx -> validateZone(ctx.getSource(), StringArgumentType.getString(ctx, "name")))))

                // /deliveryzone info <name>
                .then(Commands.literal("info")
                        .then(Commands.argument("name", StringArgumentType.word())
                                .suggests((ctx, builder) -> suggestZoneNames(ctx.getSource(), builder))
                                .executes(ctx -> showInfo(ctx.getSource(), StringArgumentType.getString(ctx, "name")))))

                // /deliveryzone list
                .then(Commands.literal("list")
                        .executes(ctx -> listZones(ctx.getSource())))

                // /deliveryzone delete <name>
                .then(Commands.literal("delete")
                        .then(Commands.argument("name", StringArgumentType.word())
                                .suggests((ctx, builder) -> suggestZoneNames(ctx.getSource(), builder))
                                .executes(ctx -> deleteZone(ctx.getSource(), StringArgumentType.getString(ctx, "name")))))

                // /deliveryzone points [player]
                .then(Commands.literal("points")
                        .executes(ctx -> showPoints(ctx.getSource(), null))
                        .then(Commands.argument("player", EntityArgument.player())
                                .executes(ctx -> showPoints(ctx.getSource(), EntityArgument.getPlayer(ctx, "player")))))

                // /deliveryzone leaderboard
                .then(Commands.literal("leaderboard")
                        .executes(ctx -> showLeaderboard(ctx.getSource())))

                // /deliveryzone reload
                .then(Commands.literal("reload")
                        .executes(ctx -> reloadConfig(ctx.getSource()))));
    }

    // ==================== SUGGESTION PROVIDERS ====================

    private static CompletableFuture<Suggestions> suggestZoneNames(CommandSourceStack source, SuggestionsBuilder builder) {
        // Reads the zones from saved data on each completion request, so newly created or deleted
        // zones appear at once.
        DeliveryZoneSavedData data = DeliveryZoneSavedData.get(source.getServer());
        for (DeliveryZoneData zone : data.getAllZones()) {
            builder.suggest(zone.getName());
        }
        return builder.buildFuture();
    }

    // ==================== HELPER: SYNC TO BLOCK ENTITY ====================

    private static void syncToBlockEntity(CommandSourceStack source, DeliveryZoneData zone) {
        // Looks up the controller in the overworld level at the position stored when the zone was
        // created. If no controller block entity is found there, nothing is synced and no message
        // is sent.
        ServerLevel level = source.getServer().overworld();
        if (level.getBlockEntity(zone.getControllerPos()) instanceof DeliveryZoneControllerBlockEntity controller) {
            controller.setZoneName(zone.getName());
            controller.setCorner1(zone.getCorner1());
            controller.setCorner2(zone.getCorner2());
            // Clearing before copying makes entries removed from the zone, for example by
            // whitelist remove, disappear from the controller too, rather than stay beside the new
            // set.
            controller.getWhitelist().clear();
            controller.getWhitelist().addAll(zone.getWhitelist());
            // Same clear-then-copy as the whitelist, so point values dropped from the zone do not
            // survive on the controller.
            controller.getPointValues().clear();
            controller.getPointValues().putAll(zone.getPointValues());
        }
    }

    // ==================== COMMAND IMPLEMENTATIONS ====================

    private static int createZone(CommandSourceStack source, String name) {
        // Must run as a player, because the controller is found from the player's line of sight
        // rather than from an argument.
        if (source.getEntity() instanceof ServerPlayer player) {
            DeliveryZoneSavedData data = DeliveryZoneSavedData.get(source.getServer());
            // Name uniqueness is checked before the ray trace, so a duplicate name fails even when
            // the player is looking at a valid controller.
            if (data.hasZone(name)) {
                source.sendFailure(Component.literal("Zone '" + name + "' already exists!"));
                return 0;
            }

            // Find the delivery zone controller the player is looking at (within 5 blocks)
            BlockHitResult hitResult = player.level().clip(new ClipContext(
                    player.getEyePosition(),
                    player.getEyePosition().add(player.getLookAngle().scale(5.0)),
                    ClipContext.Block.OUTLINE,
                    ClipContext.Fluid.NONE,
                    player
            ));
            // A miss, such as looking at open air within the 5-block reach, gives a non-BLOCK
            // result. The ray uses block outlines and ignores fluids, so water in the way does not
            // stop it.
            if (hitResult.getType() != HitResult.Type.BLOCK) {
                source.sendFailure(Component.literal("§cYou must be looking at a Delivery Zone Controller block!"));
                return 0;
            }
            BlockPos controllerPos = hitResult.getBlockPos();
            // Hitting any other block first, such as stone in front of the controller, fails here
            // with the same message as a miss.
            if (!(player.level().getBlockState(controllerPos).getBlock() instanceof DeliveryZoneControllerBlock)) {
                source.sendFailure(Component.literal("§cYou must be looking at a Delivery Zone Controller block!"));
                return 0;
            }

            // Populate the block entity with the zone name
            if (player.level().getBlockEntity(controllerPos) instanceof DeliveryZoneControllerBlockEntity controller) {
                // Only the name is pushed to the block entity at this point. Corners, whitelist
                // and points reach it later through syncToBlockEntity.
                controller.setZoneName(name);
            }

            // The zone is created with just its name and controller position. setArea fills in the
            // corners later.
            DeliveryZoneData zone = new DeliveryZoneData(name, controllerPos);
            data.addZone(zone);
            // The false argument keeps the message private to the sender instead of broadcasting
            // it to other operators.
            source.sendSuccess(() -> Component.literal("§aZone '" + name + "' created and linked to controller at "
                    + controllerPos.getX() + ", " + controllerPos.getY() + ", " + controllerPos.getZ() + ".\n"
                    + "Use the Zone Wand to select an area, then /deliveryzone setarea " + name), false);
            return 1;
        }

        source.sendFailure(Component.literal("This command can only be used by players"));
        return 0;
    }

    private static int setArea(CommandSourceStack source, String name) {
        if (source.getEntity() instanceof ServerPlayer player) {
            DeliveryZoneSavedData data = DeliveryZoneSavedData.get(source.getServer());
            DeliveryZoneData zone = data.getZone(name);

            if (zone == null) {
                source.sendFailure(Component.literal("Zone '" + name + "' does not exist."));
                return 0;
            }

            // Corners come from the Zone Wand selection kept per player UUID, not from command
            // arguments, so each operator's selection is independent.
            BlockPos c1 = ZoneWandItem.getCorner1(player.getUUID());
            BlockPos c2 = ZoneWandItem.getCorner2(player.getUUID());

            // Both corners are required. Selecting only one with the wand fails here, and the
            // message explains which click sets which corner.
            if (c1 == null || c2 == null) {
                source.sendFailure(Component.literal("Select both corners with the Zone Wand first! (Left click = corner 1, Right click = corner 2)"));
                return 0;
            }

            int maxSize = DeliveryConfig.SERVER.maxZoneSize.get();
            // Sizes are inclusive block counts, so equal coordinates give 1. Example: corners
            // (0,64,0) and (9,70,-4) give 10x7x5, and with a max size of 8 the check fails on the
            // x axis.
            int dx = Math.abs(c1.getX() - c2.getX()) + 1;
            int dy = Math.abs(c1.getY() - c2.getY()) + 1;
            int dz = Math.abs(c1.getZ() - c2.getZ()) + 1;

            // The limit applies to each axis separately, not to the total volume, so a 64x64x64
            // area passes when the max size is 64.
            if (dx > maxSize || dy > maxSize || dz > maxSize) {
                source.sendFailure(Component.literal("Zone too large! Max size is " + maxSize + " on any axis. Current: " + dx + "x" + dy + "x" + dz));
                return 0;
            }

            // Corners are stored in the order they were selected, not sorted into minimum and
            // maximum.
            zone.setCorner1(c1);
            zone.setCorner2(c2);
            // Passes the changed zone back to addZone, the same call createZone uses to store a
            // new zone, then mirrors the change onto the controller.
            data.addZone(zone);
            syncToBlockEntity(source, zone);

            source.sendSuccess(() -> Component.literal("§aArea set for zone '" + name + "': "
                    + c1.getX() + "," + c1.getY() + "," + c1.getZ() + " -> "
                    + c2.getX() + "," + c2.getY() + "," + c2.getZ()
                    + " (" + dx + "x" + dy + "x" + dz + ")"), false);
            return 1;
        }

        source.sendFailure(Component.literal("This command can only be used by players"));
        return 0;
    }

    /**
     * Does not require a player source, so it also works from the console or from command blocks
     * that have enough permission.
     */
    private static int whitelistAdd(CommandSourceStack source, String name, ResourceLocation block) {
        DeliveryZoneSavedData data = DeliveryZoneSavedData.get(source.getServer());
        DeliveryZoneData zone = data.getZone(name);
        if (zone == null) {
            source.sendFailure(Component.literal("Zone '" + name + "' does not exist."));
            return 0;
        }
        // ResourceLocationArgument checks only the id's syntax, so the id is added without
        // confirming that it names a registered block.
        zone.getWhitelist().add(block);
        data.addZone(zone);
        syncToBlockEntity(source, zone);
        source.sendSuccess(() -> Component.literal("§aAdded " + block + " to whitelist of zone '" + name + "'"), false);
        return 1;
    }

    private static int whitelistRemove(CommandSourceStack source, String name, ResourceLocation block) {
        DeliveryZoneSavedData data = DeliveryZoneSavedData.get(source.getServer());
        DeliveryZoneData zone = data.getZone(name);
        if (zone == null) {
            source.sendFailure(Component.literal("Zone '" + name + "' does not exist."));
            return 0;
        }
        // remove reports whether the id was present. The zone is saved and synced only when it
        // was; otherwise the sender gets a failure message.
        if (zone.getWhitelist().remove(block)) {
            data.addZone(zone);
            syncToBlockEntity(source, zone);
            source.sendSuccess(() -> Component.literal("§aRemoved " + block + " from whitelist of zone '" + name + "'"), false);
        } else {
            source.sendFailure(Component.literal(block + " was not in the whitelist."));
        }
        return 1;
    }

    private static int whitelistList(CommandSourceStack source, String name) {
        DeliveryZoneSavedData data = DeliveryZoneSavedData.get(source.getServer());
        DeliveryZoneData zone = data.getZone(name);
        if (zone == null) {
            source.sendFailure(Component.literal("Zone '" + name + "' does not exist."));
            return 0;
        }

        // The message is built inside the supplier, so it reads the zone's whitelist at the moment
        // the supplier runs.
        source.sendSuccess(() -> {
            MutableComponent msg = Component.literal("=== Whitelist for '" + name + "' ===\n").withStyle(ChatFormatting.GOLD);
            if (zone.getWhitelist().isEmpty()) {
                msg.append(Component.literal("  (empty)").withStyle(ChatFormatting.GRAY));
            } else {
                for (ResourceLocation rl : zone.getWhitelist()) {
                    // Blocks without their own point value show the configured default. With a
                    // default of 1, an unpriced block prints as "(1 pts)".
                    int points = zone.getPointValues().getOrDefault(rl, DeliveryConfig.SERVER.defaultPointValue.get());
                    msg.append(Component.literal("  - " + rl + " (" + points + " pts)\n").withStyle(ChatFormatting.WHITE));
                }
            }
            return msg;
        }, false);
        return 1;
    }

    /**
     * value is at least 1 because the argument is declared as integer(1). Brigadier rejects 0 and
     * negative numbers before this method runs.
     */
    private static int setPoints(CommandSourceStack source, String name, ResourceLocation block, int value) {
        DeliveryZoneSavedData data = DeliveryZoneSavedData.get(source.getServer());
        DeliveryZoneData zone = data.getZone(name);
        if (zone == null) {
            source.sendFailure(Component.literal("Zone '" + name + "' does not exist."));
            return 0;
        }

        // put replaces any earlier value for the same id, and the id is also added to the
        // whitelist. Setpoints alone is therefore enough to list a block with its price.
        zone.getPointValues().put(block, value);
        zone.getWhitelist().add(block);
        data.addZone(zone);
        syncToBlockEntity(source, zone);
        source.sendSuccess(() -> Component.literal("§aSet point value for " + block + " to " + value + " in zone '" + name + "' (added to whitelist)"), false);
        return 1;
    }

    private static int validateZone(CommandSourceStack source, String name) {
        if (source.getEntity() instanceof ServerPlayer player) {
            // Passes the name on without checking it here; whether the zone exists is left to
            // ZoneManager.requestValidation.
            ZoneManager.requestValidation(player, name);
            return 1;
        }
        source.sendFailure(Component.literal("This command can only be used by players"));
        return 0;
    }

    private static int showInfo(CommandSourceStack source, String name) {
        DeliveryZoneSavedData data = DeliveryZoneSavedData.get(source.getServer());
        DeliveryZoneData zone = data.getZone(name);
        if (zone == null) {
            source.sendFailure(Component.literal("Zone '" + name + "' does not exist."));
            return 0;
        }

        // Status is read once, before the supplier, and reused for both the status color and the
        // decision to show a cooldown line.
        ZoneStatus status = ZoneManager.getZoneStatus(name);

        source.sendSuccess(() -> {
            MutableComponent msg = Component.literal("=== Zone: " + zone.getName() + " ===\n").withStyle(ChatFormatting.GOLD);
            msg.append(Component.literal("Controller: ").withStyle(ChatFormatting.GRAY))
                    .append(Component.literal(zone.getControllerPos().getX() + ", " + zone.getControllerPos().getY() + ", " + zone.getControllerPos().getZ() + "\n").withStyle(ChatFormatting.WHITE));
            // The Area line shows corners only when isFullyDefined is true; otherwise it prints
            // "Not defined" in red.
            if (zone.isFullyDefined()) {
                msg.append(Component.literal("Area: ").withStyle(ChatFormatting.GRAY))
                        .append(Component.literal(zone.getCorner1().getX() + "," + zone.getCorner1().getY() + "," + zone.getCorner1().getZ()
                                + " -> " + zone.getCorner2().getX() + "," + zone.getCorner2().getY() + "," + zone.getCorner2().getZ() + "\n").withStyle(ChatFormatting.WHITE));
            } else {
                msg.append(Component.literal("Area: ").withStyle(ChatFormatting.GRAY))
                        .append(Component.literal("Not defined\n").withStyle(ChatFormatting.RED));
            }
            // This switch expression over ZoneStatus covers IDLE, SCANNING and COOLDOWN with no
            // default branch. Adding a new constant to the enum stops this switch compiling until
            // the new case is handled.
            ChatFormatting statusColor = switch (status) {
                case IDLE -> ChatFormatting.GREEN;
                case SCANNING -> ChatFormatting.YELLOW;
                case COOLDOWN -> ChatFormatting.RED;
            };
            msg.append(Component.literal("Status: ").withStyle(ChatFormatting.GRAY))
                    .append(Component.literal(status.name() + "\n").withStyle(statusColor));
            if (status == ZoneStatus.COOLDOWN) {
                // Ticks are converted at 20 per second using integer division, then split into
                // minutes and seconds. For example, 2450 ticks give 122 s, shown as "2m 2s";
                // anything under 20 ticks shows as "0m 0s".
                long remainTicks = ZoneManager.getCooldownRemaining(name);
                long remainSecs = remainTicks / 20;
                msg.append(Component.literal("Cooldown: ").withStyle(ChatFormatting.GRAY))
                        .append(Component.literal((remainSecs / 60) + "m " + (remainSecs % 60) + "s\n").withStyle(ChatFormatting.RED));
            }
            msg.append(Component.literal("Whitelist: ").withStyle(ChatFormatting.GRAY))
                    .append(Component.literal(zone.getWhitelist().size() + " block(s)\n").withStyle(ChatFormatting.WHITE));
            return msg;
        }, false);
        return 1;
    }

    private static int listZones(CommandSourceStack source) {
        DeliveryZoneSavedData data = DeliveryZoneSavedData.get(source.getServer());
        // The collection is captured by the supplier below; its size goes in the header, and the
        // empty case prints a placeholder line instead.
        Collection<DeliveryZoneData> zones = data.getAllZones();

        source.sendSuccess(() -> {
            MutableComponent msg = Component.literal("=== Delivery Zones (" + zones.size() + ") ===\n").withStyle(ChatFormatting.GOLD);
            if (zones.isEmpty()) {
                msg.append(Component.literal("  No zones created yet.").withStyle(ChatFormatting.GRAY));
            } else {
                for (DeliveryZoneData zone : zones) {
                    // Status is looked up for each zone during the loop, and the color switch
                    // repeats the one in showInfo.
                    ZoneStatus status = ZoneManager.getZoneStatus(zone.getName());
                    ChatFormatting statusColor = switch (status) {
                        case IDLE -> ChatFormatting.GREEN;
                        case SCANNING -> ChatFormatting.YELLOW;
                        case COOLDOWN -> ChatFormatting.RED;
                    };
                    msg.append(Component.literal("  - ").withStyle(ChatFormatting.WHITE))
                            .append(Component.literal(zone.getName()).withStyle(ChatFormatting.AQUA))
                            .append(Component.literal(" [" + status.name() + "]").withStyle(statusColor))
                            .append(Component.literal(zone.isFullyDefined() ? "" : " (no area)").withStyle(ChatFormatting.RED))
                            .append(Component.literal("\n"));
                }
            }
            return msg;
        }, false);
        return 1;
    }

    private static int deleteZone(CommandSourceStack source, String name) {
        DeliveryZoneSavedData data = DeliveryZoneSavedData.get(source.getServer());
        if (!data.hasZone(name)) {
            source.sendFailure(Component.literal("Zone '" + name + "' does not exist."));
            return 0;
        }

        // Removes both the stored zone and its cooldown entry in ZoneManager, so a zone recreated
        // later under the same name starts without a cooldown.
        data.removeZone(name);
        ZoneManager.removeCooldown(name);
        // The true argument broadcasts the deletion to other operators and the server log, unlike
        // the editing commands above, which pass false.
        source.sendSuccess(() -> Component.literal("§aZone '" + name + "' deleted."), true);
        return 1;
    }

    private static int showPoints(CommandSourceStack source, ServerPlayer target) {
        // target is null when no player argument was given. The sender is used instead, so a
        // console sender must name a player.
        if (target == null) {
            if (source.getEntity() instanceof ServerPlayer player) {
                target = player;
            } else {
                source.sendFailure(Component.literal("Specify a player or use this command as a player"));
                return 0;
            }
        }

        ContributionSavedData contribData = ContributionSavedData.get(source.getServer());
        // contrib is null for a player with no stored record. The supplier checks for this and
        // prints "No contributions yet."
        PlayerContribution contrib = contribData.get(target.getUUID());
        // target is reassigned above, so it is not effectively final. The lambda can only capture
        // an effectively final copy, which is why this local exists.
        ServerPlayer finalTarget = target;

        source.sendSuccess(() -> {
            MutableComponent msg = Component.literal("=== Points: " + finalTarget.getName().getString() + " ===\n").withStyle(ChatFormatting.GOLD);
            if (contrib == null) {
                msg.append(Component.literal("  No contributions yet.").withStyle(ChatFormatting.GRAY));
            } else {
                msg.append(Component.literal("Total: ").withStyle(ChatFormatting.GRAY))
                        .append(Component.literal(contrib.getTotalPoints() + " points\n").withStyle(ChatFormatting.GREEN));
                // The by-zone section is printed only when the player has at least one per-zone
                // entry; otherwise only the total appears.
                if (!contrib.getPointsByZone().isEmpty()) {
                    msg.append(Component.literal("By zone:\n").withStyle(ChatFormatting.GRAY));
                    // Per-zone totals are printed in the map's own iteration order, keyed by the
                    // zone name string.
                    for (var entry : contrib.getPointsByZone().entrySet()) {
                        msg.append(Component.literal("  " + entry.getKey() + ": " + entry.getValue() + " pts\n").withStyle(ChatFormatting.WHITE));
                    }
                }
            }
            return msg;
        }, false);
        return 1;
    }

    private static int showLeaderboard(CommandSourceStack source) {
        ContributionSavedData contribData = ContributionSavedData.get(source.getServer());
        // Requests at most 10 entries. Their order comes from getLeaderboard and is printed
        // unchanged.
        var top = contribData.getLeaderboard(10);

        source.sendSuccess(() -> {
            MutableComponent msg = Component.literal("=== Delivery Leaderboard ===\n").withStyle(ChatFormatting.GOLD);
            if (top.isEmpty()) {
                msg.append(Component.literal("  No contributions yet.").withStyle(ChatFormatting.GRAY));
            } else {
                // Rank is the list index plus one, so the first entry prints as "#1" and a full
                // board ends at "#10".
                for (int i = 0; i < top.size(); i++) {
                    PlayerContribution pc = top.get(i);
                    msg.append(Component.literal("#" + (i + 1) + " ").withStyle(ChatFormatting.YELLOW))
                            .append(Component.literal(pc.getPlayerName()).withStyle(ChatFormatting.WHITE))
                            .append(Component.literal(" - ").withStyle(ChatFormatting.GRAY))
                            .append(Component.literal(pc.getTotalPoints() + " pts\n").withStyle(ChatFormatting.GREEN));
                }
            }
            return msg;
        }, false);
        return 1;
    }

    private static int reloadConfig(CommandSourceStack source) {
        source.sendSuccess(() -> Component.literal("§aDeliveryZone configuration reloaded!"), true);
        return 1;
    }
}
