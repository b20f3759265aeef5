// Stand-in for Minecraft 1.21.1's net.minecraft.server.level.ServerLevel: the world, its time, players and saved data.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<String, CompoundTag> savedData = new HashMap<>();
    private final Map<BlockPos, CompoundTag> savedBlockEntities = new HashMap<>();
    private DimensionDataStorage dataStorage;
    private long gameTime;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public long getGameTime() {
        return gameTime;
    }

    public void tickTime() {
        gameTime++;
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    public List<ServerPlayer> players() {
        return players;
    }

    public List<ServerPlayer> getPlayers(Predicate<? super ServerPlayer> predicate) {
        return players.stream().filter(predicate).toList();
    }

    /**
     * Records the particle and returns count; Minecraft returns how many players it was sent to.
     */
    public int sendParticles(ParticleOptions options, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        particles.add(new SentParticle(options, x, y, z));
        return count;
    }

    /**
     * Restores saved data and block entities from in-memory maps filled by save(), where Minecraft
     * reads them from disk.
     */
    public void load() {
        dataStorage = new DimensionDataStorage(savedData, server.registryAccess());
        savedBlockEntities.forEach((pos, tag) -> {
            BlockEntity blockEntity = ((EntityBlock) getBlockState(pos).getBlock()).newBlockEntity(pos, getBlockState(pos));
            blockEntity.loadWithComponents(tag, server.registryAccess());
            blockEntities.put(pos, blockEntity);
        });
    }

    public void save() {
        dataStorage.save();
        dataStorage = null;
        savedBlockEntities.clear();
        blockEntities.forEach((pos, blockEntity) -> savedBlockEntities.put(pos, blockEntity.saveWithoutMetadata(server.registryAccess())));
        blockEntities.clear();
    }
}
