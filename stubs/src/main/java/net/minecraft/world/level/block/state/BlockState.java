// Stand-in for Minecraft: the state of a block at a position
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    // is
    public boolean m_60713_(Block other) {
        return block == other;
    }

    // fluid state: water or lava for their blocks, else empty
    public FluidState m_60819_() {
        return block == Blocks.f_49990_ ? FluidState.WATER : block == Blocks.f_49991_ ? FluidState.LAVA : FluidState.EMPTY;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockState other && block == other.block;
    }

    @Override
    public int hashCode() {
        return block.hashCode();
    }

}
