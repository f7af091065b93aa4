// Stand-in for Minecraft: a collision shape, here a single box
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public class VoxelShape {
    private final AABB bounds;

    public VoxelShape(AABB bounds) {
        this.bounds = bounds;
    }

    // bounds
    public AABB m_83215_() {
        return bounds;
    }
}
