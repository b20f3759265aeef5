// Stand-in for Minecraft 1.21.1's net.minecraft.world.level.block.state.properties.BooleanProperty.
package net.minecraft.world.level.block.state.properties;

public class BooleanProperty extends Property<Boolean> {
    public static BooleanProperty create(String name) {
        // Name dropped; Minecraft keeps it.
        return new BooleanProperty();
    }
}
