// Stand-in for Minecraft 1.21.1's net.minecraft.world.level.block.Block.
package net.minecraft.world.level.block;

import java.util.Map;
import java.util.function.Function;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public class Block extends BlockBehaviour {
    public static final int UPDATE_ALL = 3;

    protected final StateDefinition<Block, BlockState> stateDefinition;
    private BlockState defaultBlockState;

    public Block(Properties properties) {
        // The builder is discarded, so properties that subclasses add never reach any state.
        createBlockStateDefinition(new StateDefinition.Builder<>());
        stateDefinition = new StateDefinition<>(new BlockState(this, Map.of()));
        defaultBlockState = stateDefinition.any();
    }

    protected static <B extends Block> MapCodec<B> simpleCodec(Function<Properties, B> constructor) {
        // Codec ignores constructor.
        return new MapCodec<>();
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
    }

    protected final void registerDefaultState(BlockState state) {
        defaultBlockState = state;
    }

    public final BlockState defaultBlockState() {
        return defaultBlockState;
    }
}
