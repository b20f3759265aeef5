// Stand-in for Minecraft 1.21.1's net.minecraft.world.level.block.state.StateDefinition: a block's first state.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final S any;

    public StateDefinition(S any) {
        this.any = any;
    }

    public S any() {
        return any;
    }

    public static class Builder<O, S> {
        /**
         * Drops the properties, which Minecraft's builder records.
         */
        public Builder<O, S> add(Property<?>... properties) {
            return this;
        }
    }
}
