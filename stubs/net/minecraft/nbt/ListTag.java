// Stand-in for Minecraft 1.21.1's net.minecraft.nbt.ListTag.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

/**
 * Out-of-range indexes throw here, unlike Minecraft, which returns empty values.
 */
public class ListTag implements Tag {
    private final List<Tag> list = new ArrayList<>();

    public boolean add(Tag tag) {
        return list.add(tag);
    }

    public int size() {
        return list.size();
    }

    public String getString(int i) {
        return list.get(i) instanceof StringTag s ? s.value() : "";
    }

    public CompoundTag getCompound(int i) {
        return list.get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }
}
