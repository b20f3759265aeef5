// Stand-in for Minecraft 1.21.1's net.minecraft.world.entity.player.Player: name, offline UUID and main hand.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends Entity {
    private final String name;
    private ItemStack mainHand = ItemStack.EMPTY;

    protected Player(Level level, String name) {
        super(level);
        this.name = name;
    }

    /**
     * Offline UUID from the name; Minecraft reads the game profile.
     */
    public UUID getUUID() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public Component getName() {
        return Component.literal(name);
    }

    public ItemStack getMainHandItem() {
        return mainHand;
    }

    /**
     * Ignores hand; Minecraft also sets the offhand.
     */
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        mainHand = stack;
    }

    public abstract void sendSystemMessage(Component message);
}
