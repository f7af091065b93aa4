// Stand-in for Minecraft: the world border, a fixed square around the origin
package net.minecraft.world.level.border;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

public class WorldBorder {
    private static final double HALF_SIZE = 29999984;

    // collision shape: the whole square, every height
    public VoxelShape m_61946_() {
        return new VoxelShape(new AABB(-HALF_SIZE, Double.NEGATIVE_INFINITY, -HALF_SIZE,
                HALF_SIZE, Double.POSITIVE_INFINITY, HALF_SIZE));
    }
}
