// Stand-in for DataFixerUpper's com.mojang.serialization.MapCodec: only the type that Block.simpleCodec returns.
package com.mojang.serialization;

public class MapCodec<A> {
}
