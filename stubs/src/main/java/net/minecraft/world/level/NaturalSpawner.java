// Stand-in for Minecraft: spawn placement checks
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public final class NaturalSpawner {
    private NaturalSpawner() {
    }

    // isValidEmptySpawnBlock: an empty (air) block with no fluid in it.
    public static boolean m_47056_(LevelAccessor level, BlockPos pos, BlockState state, FluidState fluid, EntityType<?> type) {
        return state.m_60713_(Blocks.AIR) && fluid.m_76178_();
    }
}
