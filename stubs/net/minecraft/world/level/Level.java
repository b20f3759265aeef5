// Stand-in for Minecraft 1.21.1's net.minecraft.world.level.Level: block states and block entities by position.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level {
    public final boolean isClientSide;
    public final List<SentParticle> particles = new ArrayList<>();
    protected final Map<BlockPos, BlockState> states = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    protected Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public BlockState getBlockState(BlockPos pos) {
        return states.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /**
     * Ignores flags, sends no updates and returns true even when nothing changes; Minecraft
     * returns false then.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (old.getBlock() != state.getBlock()) {
            blockEntities.remove(pos);
            if (state.getBlock() instanceof EntityBlock entityBlock) {
                blockEntities.put(pos, entityBlock.newBlockEntity(pos, state));
            }
        }
        if (state.getBlock() == Blocks.AIR) {
            states.remove(pos);
        } else {
            states.put(pos, state);
        }
        return true;
    }

    public BlockHitResult clip(ClipContext context) {
        Vec3 from = context.getFrom(), to = context.getTo();
        // Checks points a hundredth apart along the ray, so it can miss a block's corner;
        // Minecraft walks every block crossed.
        for (double t = 0; t <= 1; t += 0.01) {
            Vec3 at = from.add(to.add(from.scale(-1)).scale(t));
            BlockPos pos = BlockPos.containing(at.x(), at.y(), at.z());
            if (getBlockState(pos).getBlock() != Blocks.AIR) {
                return new BlockHitResult(pos, false);
            }
        }
        return new BlockHitResult(BlockPos.containing(to.x(), to.y(), to.z()), true);
    }

    public record SentParticle(ParticleOptions options, double x, double y, double z) {
    }
}
