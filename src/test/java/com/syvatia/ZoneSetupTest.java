/*
 * Covers setting zones up: placing and clicking the controller, the wand's corners, and create and
 * setarea with their refusals. It also covers editing the whitelist and point values, plus the
 * info, list, delete and suggestion commands. Each test works at its own x coordinate in the
 * shared world. Several read the controller's block entity back to check that command edits
 * reached it.
 */
package com.syvatia;

import com.syvatia.block.ModBlocks;
import com.syvatia.blockentity.DeliveryZoneControllerBlockEntity;
import com.syvatia.item.ModItems;

import java.util.List;
import java.util.Set;

import com.mojang.brigadier.suggestion.Suggestion;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ZoneSetupTest extends ModHost {
    /**
     * A bare path parses into the minecraft namespace, matching the IDs the commands store.
     */
    private static final ResourceLocation IRON = ResourceLocation.parse("iron_block");

    @Test
    void controllerPlacedHasABlockEntityAndSaysWhenItHasNoZone() {
        BlockPos pos = new BlockPos(0, 64, 0);
        place(ModBlocks.DELIVERY_ZONE_CONTROLLER.get(), pos);
        assertInstanceOf(DeliveryZoneControllerBlockEntity.class, level.getBlockEntity(pos));
        // With no zone linked, clicking the controller only reports that.
        assertTrue(use(op, pos).contains("This controller has no zone assigned"));
    }

    @Test
    void sneakRightClickShowsZoneInfoAndRightClickValidates() {
        BlockPos controller = new BlockPos(20, 64, 0);
        zone("shop", controller, new BlockPos(22, 64, 2), new BlockPos(23, 64, 3));
        // The full namespaced ID is accepted as well as the bare path used elsewhere.
        run(op, "/deliveryzone setpoints shop minecraft:iron_block 3");
        // Sneaking turns a controller click from validating into showing info; it is switched off
        // before the plain click below.
        op.setShiftKeyDown(true);
        String info = use(op, controller);
        op.setShiftKeyDown(false);
        assertTrue(info.contains("=== Zone: shop ===") && info.contains("Status: Available") && info.contains("iron_block 3.00$/block"), info);
        // The whitelist has an entry but no iron block is placed, so the plain click gives this
        // refusal.
        assertEquals("No valid blocks found in zone 'shop'.", use(op, controller));
    }

    @Test
    void wandSetsCornersPerPlayerWithoutBreakingTheBlock() {
        BlockPos stone = new BlockPos(40, 64, 0);
        place(Blocks.STONE, stone);
        // A separate player keeps this test apart from the operator's corners, since corners are
        // stored per UUID.
        var builder = server.joinPlayer("Builder", 4);
        builder.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.ZONE_WAND.get()));
        // destroyBlock returns false because the wand refuses the attack, and the stone stays.
        assertFalse(builder.gameMode.destroyBlock(stone));
        assertSame(Blocks.STONE, level.getBlockState(stone).getBlock());
        assertEquals("Corner 1 set to 40, 64, 0", told(builder));
        assertEquals("Corner 2 set to 41, 65, 1", use(builder, new BlockPos(41, 65, 1)));
    }

    @Test
    void createAndSetAreaLinkTheControllerAndRefuseBadInput() {
        BlockPos controller = new BlockPos(60, 64, 0);
        // Corners 62, 64, 2 and 64, 65, 4 span 3 by 2 by 3 blocks, counting both ends.
        String made = zone("depot", controller, new BlockPos(62, 64, 2), new BlockPos(64, 65, 4));
        assertTrue(made.contains("Zone 'depot' created and linked to controller at 60, 64, 0."), made);
        assertTrue(made.contains("Area set for zone 'depot': 62,64,2 -> 64,65,4 (3x2x3)"), made);
        var controllerData = (DeliveryZoneControllerBlockEntity) level.getBlockEntity(controller);
        assertEquals("depot", controllerData.getZoneName());
        assertEquals(new BlockPos(64, 65, 4), controllerData.getCorner2());

        // Names clash regardless of case, so DEPOT is refused while depot exists.
        assertEquals("Zone 'DEPOT' already exists!", run(op, "/deliveryzone create DEPOT"));
        // Aiming up into open air targets no block.
        op.lookAt(new Vec3(60.5, 70, 10));
        assertEquals("You must be looking at a Delivery Zone Controller block!", run(op, "/deliveryzone create other"));
        place(Blocks.STONE, new BlockPos(58, 64, 0));
        // Aiming at plain stone fails the same way as aiming at nothing.
        op.lookAt(new Vec3(58.5, 64.5, 0.5));
        assertEquals("You must be looking at a Delivery Zone Controller block!", run(op, "/deliveryzone create other"));
        // From x 0 to 64 inclusive is 65 blocks, one over the limit. create succeeds and setarea
        // gives the refusal.
        assertTrue(zone("huge", new BlockPos(60, 64, 20), new BlockPos(0, 0, 0), new BlockPos(64, 0, 0))
                .contains("Zone too large! Max size is 64 on any axis. Current: 65x1x1"));
        assertEquals("Zone 'nope' does not exist.", run(op, "/deliveryzone setarea nope"));
        var fresh = server.joinPlayer("Fresh", 4);
        // Fresh never used the wand, so it has no corners under its UUID.
        assertTrue(run(fresh, "/deliveryzone setarea depot").startsWith("Select both corners with the Zone Wand first!"));
    }

    @Test
    void whitelistAndSetPointsEditTheZoneAndSyncTheController() {
        BlockPos controller = new BlockPos(80, 64, 0);
        zone("market", controller, new BlockPos(82, 64, 2), new BlockPos(83, 64, 3));
        // A bare path is reported back in its full namespaced form.
        assertEquals("Added minecraft:iron_block to whitelist of zone 'market'", run(op, "/deliveryzone whitelist market add iron_block"));
        run(op, "/deliveryzone whitelist market add gold_block");
        assertEquals("Removed minecraft:gold_block from whitelist of zone 'market'", run(op, "/deliveryzone whitelist market remove gold_block"));
        // Removing an entry that is absent is refused with a message.
        assertEquals("minecraft:gold_block was not in the whitelist.", run(op, "/deliveryzone whitelist market remove gold_block"));
        // Added without setpoints, iron_block shows the default 1 point.
        assertTrue(run(op, "/deliveryzone whitelist market list").contains("- minecraft:iron_block (1 pts)"));

        run(op, "/deliveryzone setpoints market diamond_block 7");
        assertTrue(run(op, "/deliveryzone whitelist market list").contains("- minecraft:diamond_block (7 pts)"));
        // Brigadier's integer argument has a minimum of 1, so 0 is refused while parsing, with
        // Brigadier's own message.
        assertEquals("Integer must not be less than 1, found 0", run(op, "/deliveryzone setpoints market iron_block 0"));
        var controllerData = (DeliveryZoneControllerBlockEntity) level.getBlockEntity(controller);
        // After the edits, the controller holds iron and diamond with gold removed, so the block
        // entity follows each command edit.
        assertEquals(Set.of(IRON, ResourceLocation.parse("diamond_block")), controllerData.getWhitelist());
        assertEquals(7, controllerData.getPointValues().get(ResourceLocation.parse("diamond_block")));
    }

    @Test
    void infoListDeleteAndSuggestions() {
        zone("alpha", new BlockPos(100, 64, 0), new BlockPos(102, 64, 2), new BlockPos(103, 64, 3));
        // beta is only created, with no corners and no setarea.
        create("beta", new BlockPos(100, 64, 20));
        String info = run(op, "/deliveryzone info alpha");
        assertTrue(info.contains("Controller: 100, 64, 0") && info.contains("Area: 102,64,2 -> 103,64,3")
                && info.contains("Status: IDLE") && info.contains("Whitelist: 0 block(s)"), info);
        assertTrue(run(op, "/deliveryzone info beta").contains("Area: Not defined"));
        String list = run(op, "/deliveryzone list");
        // A zone without an area is marked (no area) in the list.
        assertTrue(list.contains("- alpha [IDLE]\n") && list.contains("- beta [IDLE] (no area)"), list);

        // Parses the command typed up to the zone name argument and asks the dispatcher which
        // names it would complete there.
        List<String> suggested = server.getCommands().getDispatcher().getCompletionSuggestions(
                server.getCommands().getDispatcher().parse("deliveryzone info ", op.createCommandSourceStack()))
                .join().getList().stream().map(Suggestion::getText).toList();
        assertTrue(suggested.containsAll(List.of("alpha", "beta")), suggested.toString());

        assertEquals("Zone 'beta' deleted.", run(op, "/deliveryzone delete beta"));
        // After deletion, both info and a second delete report the zone as missing.
        assertEquals("Zone 'beta' does not exist.", run(op, "/deliveryzone info beta"));
        assertEquals("Zone 'beta' does not exist.", run(op, "/deliveryzone delete beta"));
    }
}
