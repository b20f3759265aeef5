/*
 * Base class for the tests. Before any test of a subclass runs, it loads the mod with the mods
 * named by otherMods and starts a server. Static helpers then drive the operator or any other
 * player through commands, block use, placement and ticks. Helpers that return text first discard
 * older messages and return only what arrived during the action, with formatting codes stripped.
 * The fields are static, so all tests of a class share one world and one operator, and tests place
 * their zones at separate coordinates.
 */
package com.syvatia;

import com.syvatia.block.ModBlocks;
import com.syvatia.item.ModItems;

import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.TestInstance;

// Plays the host for the tests: the mod loaded once per JVM, one server, an operator player and its actions.
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
public abstract class ModHost {
    protected static ModContainer mod;
    protected static MinecraftServer server;
    protected static ServerLevel level;
    protected static ServerPlayer op;

    /**
     * Subclasses override this to load without hudcreator; the default counts it as present.
     */
    protected String[] otherMods() {
        return new String[] {"hudcreator"};
    }

    @BeforeAll
    void boot() throws Exception {
        mod = ModLoader.loadMod(SyvaTia.class, otherMods());
        startServer();
    }

    // A new server on a fresh world, with the operator joined.
    protected static void startServer() {
        server = new MinecraftServer();
        server.start();
        level = server.overworld();
        op = server.joinPlayer("Op", 4);
    }

    /**
     * Reading also clears the list, so the next told, run or use sees only newer messages. Several
     * messages are joined by newlines, and no messages give an empty string.
     */
    protected static String told(ServerPlayer player) {
        String text = player.messages.stream().map(m -> m.getString()).collect(Collectors.joining("\n")).replaceAll("§.", "");
        player.messages.clear();
        return text;
    }

    protected static String run(ServerPlayer player, String command) {
        // Drops messages left over from earlier actions so the returned text belongs to this
        // command alone.
        told(player);
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
        return told(player);
    }

    protected static String use(ServerPlayer player, BlockPos pos) {
        told(player);
        player.gameMode.useItemOn(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND, new BlockHitResult(pos, false));
        return told(player);
    }

    protected static void place(Block block, BlockPos... positions) {
        for (BlockPos pos : positions) level.setBlock(pos, block.defaultBlockState(), Block.UPDATE_ALL);
    }

    protected static void tick(int count) {
        for (int i = 0; i < count; i++) server.tick();
    }

    // Places a controller and runs /deliveryzone create while looking at it, as an operator does.
    protected static String create(String name, BlockPos controller) {
        place(ModBlocks.DELIVERY_ZONE_CONTROLLER.get(), controller);
        // Stands the operator 1.5 blocks on the negative z side of the controller at its base
        // height, aiming at the block centre. That makes the controller the block the create
        // command finds in sight.
        op.setPos(controller.getX() + 0.5, controller.getY(), controller.getZ() - 1.5);
        op.lookAt(new Vec3(controller.getX() + 0.5, controller.getY() + 0.5, controller.getZ() + 0.5));
        return run(op, "/deliveryzone create " + name);
    }

    // Builds a whole zone: create, then the wand's corners and setarea.
    protected static String zone(String name, BlockPos controller, BlockPos corner1, BlockPos corner2) {
        String created = create(name, controller);
        // A left-click with the wand sets corner 1 and a right-click sets corner 2. The hand is
        // then emptied so that later use calls on a controller act bare-handed instead of moving
        // corner 2.
        op.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.ZONE_WAND.get()));
        op.gameMode.destroyBlock(corner1);
        use(op, corner2);
        op.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // Returns the create and setarea replies joined by a newline so a test can check either.
        return created + "\n" + run(op, "/deliveryzone setarea " + name);
    }
}
