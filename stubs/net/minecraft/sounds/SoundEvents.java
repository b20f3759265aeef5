// Stand-in for Minecraft 1.21.1's net.minecraft.sounds.SoundEvents: the sound the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent PLAYER_LEVELUP = new SoundEvent(ResourceLocation.parse("entity.player.levelup"));
}
