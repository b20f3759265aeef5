// Stand-in for Minecraft 1.21.1's net.minecraft.world.level.storage.DimensionDataStorage: live SavedData over the saved NBT.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Map<String, CompoundTag> files;
    private final HolderLookup.Provider registries;

    public DimensionDataStorage(Map<String, CompoundTag> files, HolderLookup.Provider registries) {
        this.files = files;
        this.registries = registries;
    }

    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        // Reads from the map given at construction, not from files on disk.
        return (T) cache.computeIfAbsent(name, key -> files.containsKey(key)
                ? factory.deserializer().apply(files.get(key), registries)
                : factory.constructor().get());
    }

    public void save() {
        cache.forEach((name, data) -> {
            if (data.isDirty()) {
                // Saves into that map, not to a file.
                files.put(name, data.save(new CompoundTag(), registries));
                data.setDirty(false);
            }
        });
    }
}
