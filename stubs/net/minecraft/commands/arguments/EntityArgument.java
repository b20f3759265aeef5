// Stand-in for Minecraft 1.21.1's net.minecraft.commands.arguments.EntityArgument: an online player by name.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<String> {
    public static EntityArgument player() {
        return new EntityArgument();
    }

    public static ServerPlayer getPlayer(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        String playerName = context.getArgument(name, String.class);
        // Only overworld players by exact name; Minecraft also takes selectors and players in any
        // dimension.
        return context.getSource().getServer().overworld().getPlayers(p -> p.getName().getString().equals(playerName))
                .stream().findFirst().orElseThrow(() -> new CommandSyntaxException("No player was found"));
    }

    @Override
    public String parse(String word) {
        return word;
    }
}
