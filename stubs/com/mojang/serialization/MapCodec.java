// Stand-in for DataFixerUpper's com.mojang.serialization.MapCodec: only the type that Block.simpleCodec returns.
package com.mojang.serialization;

import java.util.function.Function;

public class MapCodec<A> {
    private final Function<?, A> constructor;

    public MapCodec(Function<?, A> constructor) {
        this.constructor = constructor;
    }
}
