// Stand-in for Minecraft 1.21.1's net.minecraft.commands.CommandSource: where a command's output goes.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

public interface CommandSource {
    void sendSystemMessage(Component message);
}
