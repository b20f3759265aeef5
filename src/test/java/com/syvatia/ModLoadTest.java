/*
 * Checks that loading the mod registers its controller block and item, wand, block entity type,
 * creative tab, server config and command. It also covers parts that need no zone: permission
 * refusals, the reload reply, the tab's contents and the client border particles. These tests run
 * with hudcreator present, as ModHost loads it by default.
 */
package com.syvatia;

import com.syvatia.block.ModBlocks;
import com.syvatia.client.ZoneParticleRenderer;
import com.syvatia.config.DeliveryConfig;
import com.syvatia.creative.ModCreativeTab;
import com.syvatia.item.ModItems;
import com.syvatia.zone.ZoneStatus;

import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.fml.config.ModConfig;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ModLoadTest extends ModHost {
    /**
     * Builds an ID in the mod's namespace; id("zone_wand") is syvatia:zone_wand.
     */
    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("syvatia", path);
    }

    @Test
    void modLoadsRegistriesConfigAndCommand() {
        assertSame(ModBlocks.DELIVERY_ZONE_CONTROLLER.get(), BuiltInRegistries.BLOCK.get(id("delivery_zone_controller")));
        assertSame(ModItems.ZONE_WAND.get(), BuiltInRegistries.ITEM.get(id("zone_wand")));
        assertSame(ModItems.DELIVERY_ZONE_CONTROLLER.get(), BuiltInRegistries.ITEM.get(id("delivery_zone_controller")));
        assertNotNull(BuiltInRegistries.BLOCK_ENTITY_TYPE.get(id("delivery_zone_controller")));
        assertNotNull(BuiltInRegistries.CREATIVE_MODE_TAB.get(id("delivery_tab")));
        assertSame(DeliveryConfig.SERVER_SPEC, mod.getConfig(ModConfig.Type.SERVER));
        // The count of 0 in the header holds only while no test of this class has created a zone.
        assertTrue(run(op, "/deliveryzone list").startsWith("=== Delivery Zones (0) ==="));
    }

    @Test
    void commandNeedsAnOperatorAndSomeSubcommandsAPlayer() {
        // A permission level 0 player gets the dispatcher's generic reply, as if the command did
        // not exist for them.
        assertEquals("Unknown or incomplete command", run(server.joinPlayer("Guest", 0), "/deliveryzone list"));
        List<Component> console = new java.util.ArrayList<>();
        // A source with level 4 but no entity, whose output is collected into the list, so
        // subcommands that need a player must refuse.
        CommandSourceStack source = new CommandSourceStack(console::add, 4, server, null);
        server.getCommands().performPrefixedCommand(source, "/deliveryzone points");
        server.getCommands().performPrefixedCommand(source, "/deliveryzone create depot");
        // points without a player name and create each give one refusal line, in that order.
        assertEquals(List.of("Specify a player or use this command as a player", "This command can only be used by players"),
                console.stream().map(Component::getString).toList());
    }

    @Test
    void reloadConfirms() {
        assertEquals("DeliveryZone configuration reloaded!", run(op, "/deliveryzone reload"));
    }

    @Test
    void creativeTabListsControllerAndWand() {
        var tab = ModCreativeTab.DELIVERY_TAB.get();
        assertEquals("itemGroup.syvatia", tab.getDisplayName().getString());
        // Order is checked too: the controller item is listed before the wand.
        assertEquals(List.of(ModItems.DELIVERY_ZONE_CONTROLLER.get(), ModItems.ZONE_WAND.get()),
                tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
    }

    @Test
    void clientParticlesColourByStatusAlongTheBoxEdges() {
        // Dust colours are RGB in the range 0 to 1; IDLE is pure green and SCANNING is (1, 0.65,
        // 0).
        assertEquals(new Vector3f(0, 1, 0), ZoneParticleRenderer.getParticleForStatus(ZoneStatus.IDLE).getColor());
        assertEquals(new Vector3f(1, 0.65F, 0), ZoneParticleRenderer.getParticleForStatus(ZoneStatus.SCANNING).getColor());
        ClientLevel client = new ClientLevel();
        // Box from 0, 0, 0 to 2, 1, 2 drawn for a zone in COOLDOWN.
        ZoneParticleRenderer.spawnBorderParticles(client, 0, 0, 0, 2, 1, 2, ZoneStatus.COOLDOWN);
        // 4 bottom and 4 top edges of 3 points each, 4 vertical edges of 2 points each
        assertEquals(32, client.particles.size());
        for (Level.SentParticle p : client.particles) {
            assertSame(ZoneParticleRenderer.getParticleForStatus(ZoneStatus.COOLDOWN), p.options());
            // Every particle lies on one of the four side faces of the box and within its height.
            assertTrue((p.x() == 0 || p.x() == 2 || p.z() == 0 || p.z() == 2) && p.y() >= 0 && p.y() <= 1);
        }
    }
}
