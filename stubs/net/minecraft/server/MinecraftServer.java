// Stand-in for Minecraft 1.21.1's net.minecraft.server.MinecraftServer: start, tick, stop (saving) and joining players.
package net.minecraft.server;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.Commands;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MinecraftServer implements CommandSource {
    private static final Logger LOGGER = LoggerFactory.getLogger(MinecraftServer.class);
    private final HolderLookup.Provider registries = new HolderLookup.Provider() {
    };
    private final ServerLevel overworld = new ServerLevel(this);
    private Commands commands;

    public ServerLevel overworld() {
        return overworld;
    }

    public HolderLookup.Provider registryAccess() {
        return registries;
    }

    public Commands getCommands() {
        return commands;
    }

    @Override
    public void sendSystemMessage(Component message) {
        LOGGER.info(message.getString());
    }

    public void start() {
        ServerLifecycleHooks.currentServer = this;
        overworld.load();
        commands = new Commands();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(this));
    }

    /**
     * Only posts the tick events and advances overworld time; Minecraft's tick also runs entities,
     * chunks and every level.
     */
    public void tick() {
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(this));
        overworld.tickTime();
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }

    /**
     * Saves only the overworld and drops players outright, where Minecraft saves all levels and
     * disconnects players.
     */
    public void stop() {
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent(this));
        overworld.save();
        overworld.players().clear();
        ServerLifecycleHooks.currentServer = null;
    }

    public ServerPlayer joinPlayer(String name, int permissionLevel) {
        ServerPlayer player = new ServerPlayer(overworld, name, permissionLevel);
        overworld.players().add(player);
        return player;
    }
}
