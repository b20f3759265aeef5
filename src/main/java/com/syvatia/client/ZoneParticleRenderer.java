/*
 * Draws the outline of an axis-aligned box in a client level with coloured dust particles, picking
 * the colour from a zone status: green for IDLE, orange for SCANNING and red for COOLDOWN.
 * spawnBorderParticles walks the four bottom edges, the four top edges and the four vertical edges
 * in one-block steps, and each call spawns one set of motionless particles.
 */
package com.syvatia.client;

import com.syvatia.zone.ZoneStatus;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.DustParticleOptions;

import org.joml.Vector3f;

public class ZoneParticleRenderer {
    private static final DustParticleOptions GREEN_DUST = new DustParticleOptions(new Vector3f(0F, 1F, 0F), 1.0F);
    private static final DustParticleOptions ORANGE_DUST = new DustParticleOptions(new Vector3f(1F, 0.65F, 0F), 1.0F);
    private static final DustParticleOptions RED_DUST = new DustParticleOptions(new Vector3f(1F, 0F, 0F), 1.0F);

    public static DustParticleOptions getParticleForStatus(ZoneStatus status) {
        return switch (status) {
            case IDLE -> GREEN_DUST;
            case SCANNING -> ORANGE_DUST;
            case COOLDOWN -> RED_DUST;
        };
    }

    public static void spawnBorderParticles(ClientLevel level, double minX, double minY, double minZ,
                                            double maxX, double maxY, double maxZ, ZoneStatus status) {
        DustParticleOptions particle = getParticleForStatus(status);
        // Points run from the minimum up to and including the maximum, so with minX 0 and maxX 3
        // each x loop visits 0, 1, 2 and 3. When a span is not a whole number of steps, the max
        // edge is not reached: 0.5 to 2.0 gives only 0.5 and 1.5.
        double step = 1.0;

        // Bottom face
        for (double x = minX; x <= maxX; x += step) {
            // Each x point is spawned on both the minZ and maxZ edges; the box corners are also
            // covered by the z loops and the vertical loop, so they get several particles.
            level.addParticle(particle, x, minY, minZ, 0, 0, 0);
            level.addParticle(particle, x, minY, maxZ, 0, 0, 0);
        }
        for (double z = minZ; z <= maxZ; z += step) {
            level.addParticle(particle, minX, minY, z, 0, 0, 0);
            level.addParticle(particle, maxX, minY, z, 0, 0, 0);
        }
        // Top face
        for (double x = minX; x <= maxX; x += step) {
            level.addParticle(particle, x, maxY, minZ, 0, 0, 0);
            level.addParticle(particle, x, maxY, maxZ, 0, 0, 0);
        }
        for (double z = minZ; z <= maxZ; z += step) {
            level.addParticle(particle, minX, maxY, z, 0, 0, 0);
            level.addParticle(particle, maxX, maxY, z, 0, 0, 0);
        }
        // Vertical corners
        for (double y = minY; y <= maxY; y += step) {
            level.addParticle(particle, minX, y, minZ, 0, 0, 0);
            level.addParticle(particle, maxX, y, minZ, 0, 0, 0);
            level.addParticle(particle, minX, y, maxZ, 0, 0, 0);
            level.addParticle(particle, maxX, y, maxZ, 0, 0, 0);
        }
    }
}
