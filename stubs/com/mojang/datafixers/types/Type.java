// Stand-in for DataFixerUpper's com.mojang.datafixers.types.Type: only as the parameter of BlockEntityType.Builder.build.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
