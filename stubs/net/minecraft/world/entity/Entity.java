// Stand-in for Minecraft 1.21.1's net.minecraft.world.entity.Entity: position, view direction and level.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final Level level;
    private Vec3 position = new Vec3(0, 0, 0);
    private Vec3 lookAngle = new Vec3(0, 0, 1);
    private boolean shiftKeyDown;

    protected Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public double getX() {
        return position.x();
    }

    public double getY() {
        return position.y();
    }

    public double getZ() {
        return position.z();
    }

    public double distanceToSqr(double x, double y, double z) {
        double dx = getX() - x, dy = getY() - y, dz = getZ() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public Vec3 getEyePosition() {
        // Fixed 1.62 eye height; Minecraft's depends on the entity's pose.
        return new Vec3(getX(), getY() + 1.62, getZ());
    }

    public Vec3 getLookAngle() {
        return lookAngle;
    }

    /**
     * Stores a unit vector; Minecraft's lookAt takes an anchor and sets yaw and pitch.
     */
    public void lookAt(Vec3 target) {
        Vec3 d = target.add(getEyePosition().scale(-1));
        lookAngle = d.scale(1 / Math.sqrt(d.x() * d.x() + d.y() * d.y() + d.z() * d.z()));
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }
}
