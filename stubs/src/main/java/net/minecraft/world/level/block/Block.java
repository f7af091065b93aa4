// Stand-in for Minecraft: a kind of block
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final String name;
    private final BlockState defaultState;

    public Block(String name) {
        this.name = name;
        // One state per block here, where Minecraft blocks can have many states.
        this.defaultState = new BlockState(this);
    }

    public BlockState defaultState() {
        return defaultState;
    }

}
