// Stand-in for Minecraft: the fluid at a position, if any
package net.minecraft.world.level.material;

public class FluidState {
    public static final FluidState EMPTY = new FluidState();
    public static final FluidState WATER = new FluidState();
    public static final FluidState LAVA = new FluidState();

    private FluidState() {
    }

    // isEmpty
    public boolean m_76178_() {
        return this == EMPTY;
    }

}
