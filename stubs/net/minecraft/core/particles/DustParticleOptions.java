// Stand-in for Minecraft 1.21.1's net.minecraft.core.particles.DustParticleOptions: coloured dust.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    private final Vector3f color;

    public DustParticleOptions(Vector3f color, float scale) {
        // scale is dropped, unlike Minecraft.
        this.color = color;
    }

    public Vector3f getColor() {
        return color;
    }
}
