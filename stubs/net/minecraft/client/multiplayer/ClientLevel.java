// Stand-in for Minecraft 1.21.1's net.minecraft.client.multiplayer.ClientLevel: keeps the particles added to it.
package net.minecraft.client.multiplayer;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }

    public void addParticle(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        // Records the particle and drops the speeds; the game spawns a moving particle.
        particles.add(new SentParticle(options, x, y, z));
    }
}
