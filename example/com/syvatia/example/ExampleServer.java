/*
 * Runs an interactive session over standard input. It loads the mod, starts a server, joins one
 * player with permission level 4 at 0.5, 64, 0.5, and turns each input line into a player or
 * server action. Lines starting with a slash go to the command dispatcher. For other lines, the
 * first word picks the action, and num and pos parse the numeric arguments that follow. After each
 * line, the player's collected chat messages are printed and cleared, so the output under each
 * echoed line belongs to that line alone. End of input stops the server.
 */
package com.syvatia.example;

import com.syvatia.SyvaTia;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModLoader;

/**
 * Plays the host: loads the mod into the stand-in server (HUDCreator counted as loaded), joins one
 * operator player and feeds it the actions read from standard input, one a line.
 */
public class ExampleServer {
    /**
     * Printed both for an unknown first word and for any RuntimeException. A missing argument
     * (index out of bounds) and a bad number (NumberFormatException) therefore show the same help
     * line.
     */
    private static final String USAGE = "usage: /command | tp X Y Z | look X Y Z | setblock X Y Z ID | hold ID | sneak on|off"
            + " | use X Y Z | attack X Y Z | tick N | restart";

    public static void main(String[] args) throws Exception {
        ModLoader.loadMod(SyvaTia.class, "hudcreator");
        MinecraftServer server = new MinecraftServer();
        server.start();
        ServerPlayer player = server.joinPlayer("Steve", 4);
        player.setPos(0.5, 64, 0.5);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Reads until readLine returns null at end of input; blank lines are skipped without any
        // echo.
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            // The line is trimmed before splitting so leading spaces do not produce an empty first
            // word; "  tp 1 2 3" gives tp, 1, 2, 3.
            String[] w = line.trim().split("\\s+");
            try {
                if (line.startsWith("/")) {
                    // The whole trimmed line is passed with its slash, since
                    // performPrefixedCommand takes the prefixed form.
                    server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line.trim());
                } else if (w[0].equals("tp")) {
                    player.setPos(num(w[1]), num(w[2]), num(w[3]));
                } else if (w[0].equals("look")) {
                    player.lookAt(new Vec3(num(w[1]), num(w[2]), num(w[3])));
                } else if (w[0].equals("setblock")) {
                    // The fifth word is the block ID; ResourceLocation.parse puts a bare path such
                    // as stone into the minecraft namespace.
                    Block block = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(w[4]));
                    player.level().setBlock(pos(w), block.defaultBlockState(), Block.UPDATE_ALL);
                } else if (w[0].equals("hold")) {
                    player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(w[1]))));
                } else if (w[0].equals("sneak")) {
                    player.setShiftKeyDown(w[1].equals("on"));
                } else if (w[0].equals("use")) {
                    // Acts as a right-click on the block at X Y Z with whatever is in the main
                    // hand, such as the zone wand or nothing on a controller.
                    player.gameMode.useItemOn(player, player.level(), player.getMainHandItem(), InteractionHand.MAIN_HAND, new BlockHitResult(pos(w), false));
                } else if (w[0].equals("attack")) {
                    // Acts as a left-click. With the zone wand held, the block is kept and corner
                    // 1 is recorded instead.
                    player.gameMode.destroyBlock(pos(w));
                } else if (w[0].equals("tick")) {
                    // Runs N server ticks; zero or a negative N runs none.
                    for (int i = Integer.parseInt(w[1]); i > 0; i--) server.tick();
                } else if (w[0].equals("restart")) {
                    // The old player object belongs to the stopped server. The player is therefore
                    // rejoined under the same name and placed where the old one stood. Later
                    // actions and the message printing below then use the new object.
                    server.stop();
                    server.start();
                    ServerPlayer rejoined = server.joinPlayer("Steve", 4);
                    rejoined.setPos(player.getX(), player.getY(), player.getZ());
                    player = rejoined;
                    System.out.println("server restarted");
                } else {
                    System.out.println(USAGE);
                }
            } catch (RuntimeException e) {
                System.out.println(USAGE);
            }
            for (Component message : player.messages) {
                // Each section sign and the character after it are removed, so "§aCorner 1 set"
                // prints as "Corner 1 set".
                System.out.println(message.getString().replaceAll("§.", ""));
            }
            player.messages.clear();
        }
        server.stop();
    }

    /**
     * Positions for tp and look accept fractions such as 0.5.
     */
    private static double num(String word) {
        return Double.parseDouble(word);
    }

    /**
     * Block positions take integers from the second to fourth words, so "setblock 1.5 64 0 stone"
     * throws and prints the usage line.
     */
    private static BlockPos pos(String[] w) {
        return new BlockPos(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
    }
}
