// Stand-in for Minecraft: the fluid at a position, if any
package net.minecraft.world.level.material;

public class FluidState {
    public static final FluidState EMPTY = new FluidState("empty");
    public static final FluidState WATER = new FluidState("water");

    private final String fluid;

    private FluidState(String fluid) {
        this.fluid = fluid;
    }

    // isEmpty
    public boolean m_76178_() {
        return this == EMPTY;
    }

}
